/*
 * Shows a full-screen dialog listing three dark-mode choices, stores the one picked as an integer
 * preference, and restyles the host activity and the dialog in place. onCreateDialog builds the
 * dialog, loads an ad, sets up the toolbar and views, then builds the option list from the stored
 * value and binds it to a RecyclerView with this fragment as click listener. onItemClick writes
 * the new value, moves the single selected flag, refreshes the list, recolors both status bars and
 * views, and then notifies the callbacks. The fields set in onCreateDialog must be filled before
 * any click arrives.
 */
package app.darkmode;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.files.MenuAdapter;
import ads.AdBannerLoader;
import app.media.util.DialogFactory;
import app.listener.DarkModeCallbacks;
import app.listener.ItemClickListener;
import app.model.MenuOption;
import prefs.Preferences;
import fileops.ThemeStyler;
import ui.toolbar.ToolbarHelper;
import app.media.util.FileUtils;

import com.quadevio.sdcardfilemanager.R;

public final class DarkModeDialogFragment extends DialogFragment implements ItemClickListener {
    /**
     * Receives onThemeChanged after each accepted choice, so the owner can restyle its own views.
     */
    public final DarkModeCallbacks callbacks;
    public Dialog dialog;
    public FragmentActivity activity = null;
    public RecyclerView recyclerView = null;
    public MenuAdapter adapter = null;

    public DarkModeDialogFragment(DarkModeCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * List order matches the stored values: index 0 is on (1), 1 is off (2), 2 is system (3);
     * onItemClick depends on this mapping.
     */
    public final ArrayList<MenuOption> themeOptions = new ArrayList<>();


    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        this.activity = requireActivity();
        this.dialog = DialogFactory.createFullScreenDialog(this.activity);
        dialog.setContentView(R.layout.dialog_dark_mode);
        // The dialog is shown before its views are filled, so the lookups below run against a live
        // window.
        dialog.show();

        AdBannerLoader.loadNativeAd(
                activity,
                dialog.findViewById(R.id.layout_ad),
                getString(R.string.ad_id_native),
                true,
                getResources().getDimensionPixelSize(R.dimen.padding_large));

        this.recyclerView = dialog.findViewById(R.id.rv);

        ToolbarHelper.setupTitleToolbar(
                activity,
                dialog.findViewById(R.id.header),
                new DismissDialogClickListener(this),
                getString(R.string.dark_mode));

        // Must follow setContentView, since applyThemeToViews finds its views by id in the dialog.
        applyThemeToViews();

        // Stored values: 1 = on, 2 = off, 3 = follow system
        themeOptions.add(new MenuOption(getString(R.string.on), "", false, true, Preferences.getInt(0, activity, "APP_DARK_MODE") == 1));
        // If the stored value is none of 1 to 3, no option starts selected.
        themeOptions.add(new MenuOption(getString(R.string.off), "", false, true, Preferences.getInt(0, activity, "APP_DARK_MODE") == 2));
        themeOptions.add(new MenuOption(getString(R.string.system), "", false, true, Preferences.getInt(0, activity, "APP_DARK_MODE") == 3));

        adapter = new MenuAdapter(activity, themeOptions);
        // Routes row clicks back to onItemClick on this fragment.
        adapter.itemClickListener = this;

        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        this.recyclerView.setAdapter(adapter);
        return dialog;
    }

    public final void applyThemeToViews() {
        ThemeStyler.styleBackgroundColor(activity, dialog.findViewById(R.id.layout_parent));
        ThemeStyler.styleTextColors(activity, dialog.findViewById(R.id.tv_system_info));
    }


    @Override
    public final void onItemClick(View view, int position) {
        // Tapping the row already selected does nothing; for example, with 2 stored, a tap at
        // position 1 writes and restyles nothing.
        if (!themeOptions.get(position).selected) {
            switch (position) {
                case 0:
                    Preferences.putInt(1, activity, "APP_DARK_MODE");
                    break;
                case 1:
                    Preferences.putInt(2, activity, "APP_DARK_MODE");
                    break;
                case 2:
                    Preferences.putInt(3, activity, "APP_DARK_MODE");
                    break;
            }

            // Clearing every flag before setting one keeps exactly one option selected.
            for (int i = 0; i < themeOptions.size(); i++) {
                themeOptions.get(i).selected = false;
            }
            themeOptions.get(position).selected = true;

            adapter.refresh();


            Window window = activity.getWindow();
            // Status bar colors only take effect with this flag set, so it is added to both the
            // activity and the dialog window.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(FileUtils.getBackgroundColor(activity));
            Window dialogWindow = dialog.getWindow();
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialogWindow.setStatusBarColor(FileUtils.getBackgroundColor(activity));
            // The light status bar bit is set for a light theme, giving dark icons, and cleared
            // otherwise; other visibility bits are kept.
            int oldFlags = window.getDecorView().getSystemUiVisibility();
            window.getDecorView().setSystemUiVisibility(
                    FileUtils.isLightTheme(activity) ?
                            oldFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR :
                            oldFlags & ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            );
            dialogWindow.getDecorView().setSystemUiVisibility(
                    FileUtils.isLightTheme(activity) ?
                            oldFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR :
                            oldFlags & ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            );

            // Toolbar and views are restyled again so the open dialog reflects the new choice
            // without being recreated.
            ToolbarHelper.setupOptionalToolbar(activity, dialog.findViewById(R.id.header));

            applyThemeToViews();

            Preferences.getInt(0, activity, "APP_DARK_MODE");

            callbacks.onThemeChanged();

            // The ad is reloaded with zero padding, unlike the large padding used when the dialog
            // is created.
            AdBannerLoader.loadNativeAd(
                    activity,
                    dialog.findViewById(R.id.layout_ad),
                    getString(R.string.ad_id_native),
                    true,
                    0);

        }

    }

    /**
     * Long clicks are ignored.
     */
    @Override
    public final void onItemLongClick(View view, int position) {

    }
}
