/*
 * Checks CommonUtils.isPremium when run. If premium, it removes every child of the banner
 * container and hides it with GONE, so the slot takes no space. When not premium it changes
 * nothing, so it never brings a banner back. It must run on the UI thread because it changes
 * views.
 */
package main;

import android.view.View;

import com.quadevio.sdcardfilemanager.MainActivity;

import common.CommonUtils;

/**
 * Posted after the premium flags changed: once premium, the home screen's banner slot is emptied
 * and hidden. The interstitial and app-open paths read the flags themselves on each call.
 */
public final class ActivityRefreshRunnable implements Runnable {

    public final MainActivity activity;

    public ActivityRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (CommonUtils.isPremium(activity)) {
            activity.binding.layoutAd.removeAllViews();
            activity.binding.layoutAd.setVisibility(View.GONE);
        }
    }
}
