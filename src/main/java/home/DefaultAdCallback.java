/*
 * Implements both ad events as no-ops and holds no state, so any instance fits wherever the
 * listener is required.
 */
package home;

import com.quadevio.sdcardfilemanager.MyApplication;

/**
 * Passed when MainActivity shows the app-open ad directly at launch (no splash): nothing waits on
 * the ad, so neither event has anything to do.
 */
public final class DefaultAdCallback implements MyApplication.OnShowAdCompleteListener {
    @Override
    public final void onAdCompleted() {
    }

    @Override
    public final void onAdClosed() {
    }
}
