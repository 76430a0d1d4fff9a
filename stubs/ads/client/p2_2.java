/*
 * Stand-in for the Google Mobile Ads SDK's MobileAds core (obfuscated name ads.client.p2_2; the app also
 * names it ads.client.AppViewHolder): c() is the single instance, d(Context, listener) initialises it, which
 * completes at once.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class p2_2 extends AppViewHolder {

    private static final p2_2 INSTANCE = new p2_2();

    public static p2_2 c() {
        return INSTANCE;
    }

    public void d(Context context, OnInitializationCompleteListener listener) {
        initialize(context, listener);
    }
}
