/*
 * Stand-in for the User Messaging Platform's consent update request (obfuscated name l5.g1_2): run() settles
 * the consent information at once, with no form required, and tells the success listener.
 */
package l5;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

public final class g1_2 implements Runnable {

    private final ConsentInformation.OnConsentInfoUpdateSuccessListener successListener;

    /**
     * Only the success listener is kept, since every update succeeds here. The UMP SDK can also
     * report a failure.
     */
    public g1_2(h1_2 loader, Activity activity, ConsentRequestParameters params,
            ConsentInformation.OnConsentInfoUpdateSuccessListener successListener,
            ConsentInformation.OnConsentInfoUpdateFailureListener failureListener) {
        this.successListener = successListener;
    }

    @Override
    public void run() {
        successListener.onConsentInfoUpdateSuccess();
    }
}
