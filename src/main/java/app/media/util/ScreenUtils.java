/*
 * Static helpers that read screen and system bar sizes, in pixels, from an activity's resources.
 */
package app.media.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class ScreenUtils {
    /**
     * This is the width in the current orientation, so it changes when the device rotates.
     */
    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The longer side of the screen in pixels, the bound a full-screen image is decoded to.
     */
    public static int getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Taking the larger side makes the bound the same in both orientations: a 1080 × 2340
        // screen gives 2340 whether it is held upright or sideways.
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getStatusBarHeight(Activity activity) {
        return getSystemDimension(activity, "status_bar_height");
    }

    public static int getNavigationBarHeight(Activity activity) {
        return getSystemDimension(activity, "navigation_bar_height");
    }

    /**
     * A dimension of the system's own resources, or 0 when the system has none by that name.
     */
    private static int getSystemDimension(Activity activity, String name) {
        // The lookup is by name among the platform's dimen resources, and is done at run time.
        int id = activity.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
