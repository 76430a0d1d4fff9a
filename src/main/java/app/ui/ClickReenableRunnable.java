package app.ui;

import android.view.View;

/**
 * Posted by ClickUtils.preventDoubleClick and SubscriptionDialogFragment.onClick to re-enable a view after 500 ms.
 */
public final class ClickReenableRunnable implements Runnable {
    public final View view;

    public ClickReenableRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setClickable(true);
    }
}
