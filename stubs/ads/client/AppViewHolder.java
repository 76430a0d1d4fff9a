/*
 * Stand-in for the Google Mobile Ads SDK's MobileAds core under the name the app gives it: getInstance() is
 * the single instance, initialize(Context, listener) completes at once and tells the listener so; lock
 * guards the initialisation.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AppViewHolder {

    private static final AppViewHolder INSTANCE = new AppViewHolder();

    public final Object lock = new Object();

    private boolean initialized;

    public static AppViewHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Calls the listener at once on the caller's thread, while MobileAds calls back only after its
     * adapters have initialised.
     */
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
