/*
 * Static helpers for click handlers: a temporary lock on a view's clicks, and a one-line way to
 * start an animation resource on a view.
 */
package androidx.activity;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import app.ui.ClickReenableRunnable;

/**
 * The app's click and animation helpers.
 */
public final class ClickUtils {

    /**
     * Called first in click handlers: the tapped view stops taking taps for 500 ms, so a quick
     * double tap does not run the handler twice.
     */
    public static void preventDoubleClick(View view) {
        view.setClickable(false);
        view.postDelayed(new ClickReenableRunnable(view), 500);
    }

    /**
     * Starts the animation resource anim on view.
     */
    public static void startAnimation(Context context, View view, int anim) {
        // loadAnimation throws Resources.NotFoundException if anim is not a valid animation
        // resource id.
        view.startAnimation(AnimationUtils.loadAnimation(context, anim));
    }
}
