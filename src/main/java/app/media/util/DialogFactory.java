/*
 * Builds dialogs on a light device theme with no action bar. Each factory draws the status bar
 * background, tints it, sets a window animation and keeps the keyboard hidden on open. The
 * factories differ only in status bar color, icon contrast and animation. A tag lookup tells
 * whether a manager holds no fragment under that tag.
 */
package app.media.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quadevio.sdcardfilemanager.R;

import common.AppUtils;

public final class DialogFactory {
    public static boolean isFragmentMissing(FragmentManager fragmentManager, String fragmentTag) {
        return fragmentManager.findFragmentByTag(fragmentTag) == null;
    }

    public static Dialog createFullScreenDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        // Without this flag, the status bar color set next has no effect.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialog.getWindow().setStatusBarColor(AppUtils.getBackgroundColor(activity));
        if (AppUtils.isLightTheme(activity)) {
            // Dark status bar icons give contrast on a light background; this call replaces the
            // decor view's other visibility flags.
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Translucent;
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return dialog;
    }

    public static Dialog createAnimatedDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialog.getWindow().setStatusBarColor(AppUtils.getBackgroundColor(activity));
        if (AppUtils.isLightTheme(activity)) {
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The setup matches createFullScreenDialog except for the app's own fade animation style.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_anim_fade_in_out;
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return dialog;
    }

    public static Dialog createDialog(FragmentActivity context) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // This variant ignores the theme: the status bar is black and no light-status-bar flag is
        // set.
        dialog.getWindow().setStatusBarColor(Color.BLACK);
        dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Translucent;
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return dialog;
    }
}
