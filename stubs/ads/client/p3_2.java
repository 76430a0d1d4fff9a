/*
 * Stand-in for the Google Mobile Ads SDK's ad listener wrapper (obfuscated name ads.client.p3_2): passes a
 * failed load on to the app's AdListener.
 */
package ads.client;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class p3_2 {

    private final AdListener listener;

    public p3_2(AdListener listener) {
        this.listener = listener;
    }

    public void onAdFailedToLoad(LoadAdError error) {
        listener.onAdFailedToLoad(error);
    }
}
