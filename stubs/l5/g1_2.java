/*
 * Stand-in for the User Messaging Platform's consent update request (obfuscated name l5.g1_2): run() settles
 * the consent information at once, with no form required, and tells the success listener.
 */
package l5;

import android.app.Activity;

public final class g1_2 implements Runnable {

    private final d1_2.OnConsentInfoUpdateSuccessListener successListener;

    public g1_2(h1_2 loader, Activity activity, s5.e_2 params,
            d1_2.OnConsentInfoUpdateSuccessListener successListener,
            d1_2.OnConsentInfoUpdateFailureListener failureListener) {
        this.successListener = successListener;
    }

    @Override
    public void run() {
        successListener.onConsentInfoUpdateSuccess();
    }
}
