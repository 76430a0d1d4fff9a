/*
 * Passes a screen's open requests on to MainActivity.showInterstitialAd and ignores dismissals. It
 * holds the activity and no state of its own, so one instance can serve every screen.
 */
package home;

import app.listener.DismissCallback;

import com.quadevio.sdcardfilemanager.MainActivity;

/**
 * The home screen's ad helper, given to every screen it opens. A screen that opens a further
 * screen asks for an interstitial through onOpen, with the same limits as a tile tap.
 */
public final class ActivityCallbacks implements DismissCallback {

    public final MainActivity activity;

    public ActivityCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOpen() {
        // Each call asks for an ad; whether one actually shows is decided inside
        // showInterstitialAd.
        activity.showInterstitialAd();
    }

    /**
     * Nothing on the home screen depends on a closed screen.
     */
    @Override
    public final void onDismiss() {
    }
}
