/*
 * Stand-in for the Google Mobile Ads SDK's MobileAds core under the name the app gives it (its obfuscated
 * name is ads.client.p2_2, the same single instance): initialize(Context, listener) completes at once and
 * tells the listener so; lock guards the initialisation.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AppViewHolder {

    public final Object lock = new Object();

    private boolean initialized;

    public static AppViewHolder getInstance() {
        return p2_2.c();
    }

    public void initialize(Context context, OnInitializationCompleteListener listener) {
        synchronized (lock) {
            initialize(context);
        }
        if (listener != null) {
            listener.onInitializationComplete();
        }
    }

    public void initialize(Context context) {
        initialized = true;
    }
}
