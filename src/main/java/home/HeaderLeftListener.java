/*
 * Opens SettingsFragment, tagged with its class name, only when no fragment with that tag is
 * present. It passes a DarkModeCallbacks whose onThemeChanged recolors the status bar, the
 * header's background, its two icons and its title, then calls applyThemeColors for the rest of
 * the screen. onCancel does nothing.
 */
package home;

import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ClickUtils;

import app.darkmode.SettingsFragment;
import app.listener.DarkModeCallbacks;
import app.media.util.DialogFactory;

import com.quadevio.sdcardfilemanager.MainActivity;
import com.quadevio.sdcardfilemanager.R;

import common.CommonUtils;

import fileops.ThemeStyler;

/**
 * The home header's left button: opens Settings. After a dark mode change there, the home screen
 * restyles its window, header and tiles.
 */
public final class HeaderLeftListener implements View.OnClickListener {

    public final MainActivity activity;

    public HeaderLeftListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ClickUtils.preventDoubleClick(view);
        // The tag check keeps a double tap from stacking two settings screens.
        if (DialogFactory.isFragmentMissing(activity.getSupportFragmentManager(), SettingsFragment.class.getSimpleName())) {
            new SettingsFragment(new DarkModeCallbacks() {
                @Override
                public void onThemeChanged() {
                    Window window = activity.getWindow();
                    // The status bar takes the background color of the theme now in force.
                    window.setStatusBarColor(CommonUtils.getBackgroundColor(activity));
                    // The flag word is read and only the light-status-bar bit is changed, so any
                    // other system UI flags already set are kept. A light theme sets the bit so
                    // the status bar icons turn dark; a dark theme clears it.
                    int flags = window.getDecorView().getSystemUiVisibility();
                    if (CommonUtils.isLightTheme(activity))
                        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    else
                        flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    window.getDecorView().setSystemUiVisibility(flags);
                    // The header's children are looked up by id on each change. Each id must name
                    // a view of the cast type, or the cast throws.
                    View headerView = activity.binding.header;
                    ThemeStyler.styleHeaderBackground(activity, headerView);
                    ThemeStyler.styleAccentIcon(activity, (ImageView) headerView.findViewById(R.id.iv_header_1));
                    ThemeStyler.styleAccentIcon(activity, (ImageView) headerView.findViewById(R.id.iv_header_2));
                    ThemeStyler.styleTextColors(activity, (TextView) headerView.findViewById(R.id.tv_title));
                    // Called last, so the rest of the screen is recolored after the header.
                    activity.applyThemeColors();
                }

                @Override
                public void onCancel() {
                }
            }).show(activity.getSupportFragmentManager(), SettingsFragment.class.getSimpleName());
        }
    }
}
