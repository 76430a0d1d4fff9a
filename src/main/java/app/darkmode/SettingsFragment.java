/*
 * Shows a full-screen settings dialog that builds a list of menu rows, displays them through
 * MenuAdapter, and handles each tap by comparing the tapped row's title text with string
 * resources. Opening the dialog starts two background threads that measure the saved-location and
 * cache folders. They write the formatted sizes back into items on the UI thread. Taps open child
 * dialogs for language, dark mode and folder choice, a color picker sheet, or confirmation and
 * progress dialogs, or they start background delete and clear tasks that refresh the size rows
 * when done. Theme changes restyle this dialog first and are then passed on to the callback given
 * at construction.
 */
package app.darkmode;


import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ClickUtils;
import androidx.activity.FileIconUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.sdcardfilemanager.R;
import com.flashsdk.view.colorpicker.ColorPicker;
import com.flashsdk.view.colorpicker.OpacityBar;
import com.flashsdk.view.colorpicker.SVBar;
import com.flashsdk.view.colorpicker.ValueBar;
import com.google.android.gms.internal.ads.a3_2;

import toast.ToastUtils;
import ads.AdBannerLoader;
import ads.DevInfoOpener;
import actionsheet.ActionSheet;
import actionsheet.ColorPickerSheet;
import actionsheet.ColorSwatchListener;
import actionsheet.PickerConfirmListener;
import actionsheet.PickerCancelListener;
import app.files.MenuAdapter;
import listeners.ColorCallback;
import app.media.util.AppLabelUtils;
import app.media.util.DialogFactory;
import app.media.util.ScreenUtils;
import app.popup.MessageDialog;
import app.ui.files.FileBrowserFragment;
import app.model.MenuOption;
import app.media.util.FileUtils;
import fileops.ThemeStyler;
import app.listener.ItemClickListener;
import app.listener.DarkModeCallbacks;
import prefs.Preferences;
import ui.toolbar.ToolbarHelper;

import java.util.ArrayList;

/**
 * Implements ItemClickListener so the adapter reports row taps to onItemClick.
 */
public final class SettingsFragment extends DialogFragment implements ItemClickListener {

    /**
     * Rows in display order, shared with MenuAdapter and changed by background tasks only through
     * runOnUiThread. onItemClick and the size tasks find rows by title text, so titles must stay
     * distinct.
     */
    public final ArrayList<MenuOption> items = new ArrayList<>();

    /**
     * Null until onCreateDialog runs; the size, delete and clear tasks call notifyItemChanged on
     * it.
     */
    public MenuAdapter adapter;
    /**
     * Receives onThemeChanged after this dialog has restyled itself for a new dark mode setting.
     */
    public final DarkModeCallbacks callback;
    /**
     * Created in onCreateDialog; every view lookup goes through it, and onThemeChanged restyles
     * its window.
     */
    public Dialog dialog;
    /**
     * Taken from getActivity() in onCreateDialog and used by the background tasks for preferences
     * and runOnUiThread.
     */
    public FragmentActivity activity;
    public RecyclerView recyclerView;
    /**
     * Read only by the folder-browser callback, where a false value would reject paths containing
     * a space.
     */
    public final boolean allowSpaces = true;

    public SettingsFragment(DarkModeCallbacks callback) {
        this.callback = callback;
    }

    /**
     * Sets activity, dialog, recyclerView and adapter, so the other methods and the tasks depend
     * on this running first. The size threads start last, after the adapter is attached, because
     * they update rows through it.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        dialog = DialogFactory.createFullScreenDialog(activity);
        dialog.setContentView(R.layout.dialog_recycler_view_margin_large);
        // The dialog is shown before its content, toolbar and rows are filled in.
        dialog.show();

        // Loads a banner into layout_ad, using the ad unit id from the string resources.
        AdBannerLoader.loadBanner(activity, dialog.findViewById(R.id.layout_ad), AdBannerLoader.getAdSize(activity), activity.getString(R.string.ad_id_banner), false);
        recyclerView = dialog.findViewById(R.id.rv);
        // The toolbar's click goes to DismissClickListener, which closes this fragment.
        ToolbarHelper.setupTitleToolbar(activity, dialog.findViewById(R.id.header), new DismissClickListener(this), getString(R.string.settings));

        // Needs dialog to be set, because it looks up layout_parent through it.
        applyThemeBackground();

        // Rows are added in a fixed order. The third argument is true only for the Language,
        // Display, File and About rows. onItemClick matches rows by title, not by index.
        items.add(new MenuOption(getString(R.string.language), "", true, false, false));
        // The language row's title is computed from the current language code, and onItemClick
        // computes the same expression to recognise the row.
        items.add(new MenuOption(a3_2.i(FileUtils.getLanguageCode(activity)), "", false, false, false));
        items.add(new MenuOption(getString(R.string.display), "", true, false, false));
        items.add(new MenuOption(getString(R.string.dark_mode), "", false, false, false));
        items.add(new MenuOption(getString(R.string.color), "", false, false, false));
        items.add(new MenuOption(getString(R.string.file), "", true, false, false));
        // The row value shows the stored path, which is the same preference that the size and
        // delete tasks read.
        items.add(new MenuOption(getString(R.string.saved_location), Preferences.getString(activity, "SAVED_LOCATION", ""), false, false, false));
        // Both size rows start with the calculating text. CalculateSavedSizeTask and
        // CalculateCacheSizeTask overwrite that text, finding each row by these exact titles.
        items.add(new MenuOption(getString(R.string.delete_all_files), getString(R.string.calculating), false, false, false));
        items.add(new MenuOption(getString(R.string.clear_cache), getString(R.string.calculating), false, false, false));
        items.add(new MenuOption(getString(R.string.about), "", true, false, false));
        items.add(new MenuOption(getString(R.string.contact_us), "", false, false, false));
        items.add(new MenuOption(getString(R.string.share_app), "", false, false, false));
        // The " (ad)" suffix is part of the title, so the matching branch in onItemClick appends
        // it too.
        items.add(new MenuOption(getString(R.string.more_apps) + " (ad)", "", false, false, false));

        adapter = new MenuAdapter(activity, items);
        // Registering this fragment sends row taps to onItemClick.
        adapter.itemClickListener = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        (new Thread(new CalculateSavedSizeTask(this))).start();
        (new Thread(new CalculateCacheSizeTask(this))).start();

        return dialog;
    }

    /**
     * Recolors layout_parent; it is called at creation and again after a theme change.
     */
    public final void applyThemeBackground() {
        ThemeStyler.styleBackgroundColor(activity, dialog.findViewById(R.id.layout_parent));
    }

    /**
     * Tests the tapped row's title against each known title in order. The first match wins, and a
     * title that matches none does nothing. The lambdas below capture position and use it later to
     * update the same row.
     */
    @Override
    public void onItemClick(View view, final int position) {
        //语言设置
        if (items.get(position).title.equals(a3_2.i(FileUtils.getLanguageCode(activity)))) {
            // A LanguageDialogFragment is shown only when none with the same tag is already in the
            // child fragment manager, so repeated taps do not stack dialogs.
            if (DialogFactory.isFragmentMissing(getChildFragmentManager(), LanguageDialogFragment.class.getSimpleName()))
                (new LanguageDialogFragment(false)).show(getChildFragmentManager(), LanguageDialogFragment.class.getSimpleName());
        } else if (items.get(position).title.equals(getString(R.string.dark_mode))) {
            // Uses the same tag check, so only one DarkModeDialogFragment is open at a time.
            if (DialogFactory.isFragmentMissing(getChildFragmentManager(), DarkModeDialogFragment.class.getSimpleName()))
                (new DarkModeDialogFragment(new DarkModeCallbacks() {
                    @Override
                    public void onThemeChanged() {
                        //更改状态栏颜色
                        Window window = dialog.getWindow();
                        // This flag is needed for setStatusBarColor to take effect on the dialog's
                        // window.
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(FileUtils.getBackgroundColor(activity));

                        //状态栏字体颜色
                        int flags = window.getDecorView().getSystemUiVisibility();
                        // A light theme sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR so the status bar
                        // icons are dark, and a dark theme clears it. All other visibility bits
                        // are kept.
                        if (FileUtils.isLightTheme(activity))
                            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        else
                            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        window.getDecorView().setSystemUiVisibility(flags);

                        //更新工具栏
                        ToolbarHelper.setupOptionalToolbar(activity, dialog.findViewById(R.id.header));

                        //更新当前Dialog
                        applyThemeBackground();
                        // Redraws every row so each one picks up the new theme colors.
                        adapter.notifyDataSetChanged();

                        Preferences.getInt(0, activity, "APP_DARK_MODE");

                        // Passed on last, after this dialog has been fully restyled.
                        callback.onThemeChanged();
                    }

                    // Cancelling the dark mode dialog leaves this dialog unchanged.
                    @Override
                    public void onCancel() {
                    }
                })).show(getChildFragmentManager(), DarkModeDialogFragment.class.getSimpleName());
        } else if (items.get(position).title.equals(getString(R.string.color))) {
            //主题颜色选择器
            ColorPickerSheet colorPickerSheet = new ColorPickerSheet(activity);
            // Because this is set to true, the value-bar branch below runs, and the accent color
            // becomes the starting color.
            colorPickerSheet.useValueBar = true;
            colorPickerSheet.showRecommendedColors = true;
            // MainColorCallback gives the sheet a way back to this fragment.
            colorPickerSheet.callback = new MainColorCallback();
            colorPickerSheet.parentLayout.setBackgroundColor(activity.getColor(R.color.crystal));
            //清除背景各图层的颜色
            LayerDrawable background = (LayerDrawable) colorPickerSheet.scrollView.getBackground();
            // The cast needs the scroll view background to be a LayerDrawable, and the loop needs
            // at least five layers. A TRANSPARENT color with SRC_IN makes each layer's pixels
            // transparent.
            for (int layer = 0; layer < 5; layer++) {
                background.getDrawable(layer).setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN));
            }
            View pickerView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_color_picker, null);
            colorPickerSheet.colorPicker = (ColorPicker) pickerView.findViewById(R.id.color_picker);
            View barLayout = pickerView.findViewById(R.id.layout_bar);
            ValueBar valueBar = (ValueBar) pickerView.findViewById(R.id.value_bar);
            SVBar svBar = (SVBar) pickerView.findViewById(R.id.SV_bar);
            OpacityBar opacityBar = (OpacityBar) pickerView.findViewById(R.id.opacity_bar);
            ThemeStyler.styleListSelectorNormal(activity, pickerView);
            ThemeStyler.styleTextColors(activity, (TextView) pickerView.findViewById(R.id.tv_value_bar_light));
            ThemeStyler.styleTextColors(activity, (TextView) pickerView.findViewById(R.id.tv_value_bar_black));
            ThemeStyler.styleTextColors(activity, (TextView) pickerView.findViewById(R.id.tv_SV_bar_white));
            ThemeStyler.styleTextColors(activity, (TextView) pickerView.findViewById(R.id.tv_SV_bar_black));
            ThemeStyler.styleTextColors(activity, (TextView) pickerView.findViewById(R.id.tv_opacity_bar));
            // The bar area's height is half the screen width minus two large paddings. For
            // example, a width of 1080 px and a padding of 24 px give (1080 − 48) / 2 = 516 px,
            // using integer division.
            barLayout.getLayoutParams().height = (ScreenUtils.getScreenWidth(activity) - activity.getResources().getDimensionPixelSize(R.dimen.padding_large) * 2) / 2;
            barLayout.requestLayout();
            // In value-bar mode the value bar is linked both ways with the picker and the SV bar
            // is hidden.
            if (colorPickerSheet.useValueBar) {
                ColorPicker colorPicker = colorPickerSheet.colorPicker;
                colorPicker.valueBar = valueBar;
                valueBar.setColorPicker(colorPicker);
                colorPicker.valueBar.setColor(colorPicker.color);
                pickerView.findViewById(R.id.layout_SV_bar).setVisibility(View.GONE);
                // The sheet's starting color is the current accent color, and it is used for both
                // picker centers below.
                colorPickerSheet.color = FileUtils.getAccentColor(activity);
            } else {
                // In the other mode the value bar is hidden, the SV and opacity bars are linked to
                // the picker, and the opacity bar is shown. The sheet's color is left as it was.
                pickerView.findViewById(R.id.layout_value_bar).setVisibility(View.GONE);
                ColorPicker colorPicker = colorPickerSheet.colorPicker;
                colorPicker.svBar = svBar;
                svBar.setColorPicker(colorPicker);
                colorPicker.svBar.setColor(colorPicker.color);
                colorPicker = colorPickerSheet.colorPicker;
                colorPicker.opacityBar = opacityBar;
                opacityBar.setColorPicker(colorPicker);
                colorPicker.opacityBar.setColor(colorPicker.color);
                pickerView.findViewById(R.id.layout_opacity_bar).setVisibility(View.VISIBLE);
            }
            // The old and new centers both start at the same color, so before any change the
            // picker shows no difference.
            colorPickerSheet.colorPicker.setOldCenterColor(colorPickerSheet.color);
            colorPickerSheet.colorPicker.setNewCenterColor(colorPickerSheet.color);
            colorPickerSheet.colorPicker.setOnColorChangedListener(null);
            if (colorPickerSheet.showRecommendedColors) {
                //推荐颜色
                pickerView.findViewById(R.id.layout_recommend_color).setVisibility(View.VISIBLE);
                ThemeStyler.styleBorderBackground(activity, pickerView.findViewById(R.id.view_line));
                ViewGroup swatchGroup = (LinearLayout) pickerView.findViewById(R.id.layout_recommend_color_inside);
                // Eight swatches share the row with nine margins. For example, a width of 1080 px
                // and a margin of 16 px give (1080 − 144) / 8 = 117 px per side.
                int swatchSize = (ScreenUtils.getScreenWidth(activity) - activity.getResources().getDimensionPixelSize(R.dimen.margin_normal) * 9) / 8;
                // In value-bar mode the first swatch is the saved default main color, with the
                // link color used when none is saved; otherwise it is blue. Seven fixed colors
                // follow.
                int[] colors = {colorPickerSheet.useValueBar
                        ? Preferences.getInt(activity.getColor(R.color.link), activity, "APP_MAIN_COLOR_DEFAULT") : activity.getColor(R.color.blue),
                        activity.getColor(R.color.aqua),
                        activity.getColor(R.color.green),
                        activity.getColor(R.color.orange),
                        activity.getColor(R.color.red),
                        activity.getColor(R.color.pink),
                        activity.getColor(R.color.purple),
                        activity.getColor(R.color.dark)};
                // colors is indexed by child position, so the layout must hold no more than eight
                // children.
                for (int i = 0; i < swatchGroup.getChildCount(); i++) {
                    View swatch = swatchGroup.getChildAt(i);
                    swatch.getLayoutParams().width = swatchSize;
                    swatch.getLayoutParams().height = swatchSize;
                    swatch.requestLayout();
                    // Each swatch gets its own oval drawable in its color. ColorSwatchListener
                    // receives the whole array together with that swatch's index.
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setShape(GradientDrawable.OVAL);
                    drawable.setColor(colors[i]);
                    swatch.setBackground(drawable);
                    swatch.setOnClickListener(new ColorSwatchListener(colorPickerSheet, colors, i));
                }
            }
            // The picker, the OK button and the Cancel button are appended to contentLayout in
            // that order.
            colorPickerSheet.contentLayout.addView(pickerView);
            TextView okButton = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_button, null);
            okButton.setText(activity.getString(R.string.ok));
            // Each button's listener is given the sheet, which it acts on.
            okButton.setOnClickListener(new PickerConfirmListener(colorPickerSheet));
            ThemeStyler.styleTextState(activity, okButton, true);
            colorPickerSheet.contentLayout.addView(okButton);
            TextView cancelButton = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_button, null);
            cancelButton.setText(activity.getString(R.string.cancel));
            cancelButton.setOnClickListener(new PickerCancelListener(colorPickerSheet));
            ThemeStyler.styleTextState(activity, cancelButton, true);
            colorPickerSheet.contentLayout.addView(cancelButton);
            // The sheet dialog is shown first, then its scroll view slides up with slide_up_in.
            colorPickerSheet.dialog.show();
            ClickUtils.startAnimation(activity, colorPickerSheet.scrollView, R.anim.slide_up_in);
        }
        //储存位置
        else if (items.get(position).title.equals(getString(R.string.saved_location))) {
            // On Android R (API 30) and later, the location is only shown, with a copy action.
            // Earlier versions let the user pick a new folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                MessageDialog messageDialog = new MessageDialog(activity);
                messageDialog.show();
                // The message reads the preference when it is shown, and the copy handler reads it
                // again when tapped.
                messageDialog.showActionMessage(getString(R.string.saved_location) + ": " + Preferences.getString(activity, "SAVED_LOCATION", ""), getString(R.string.close), getString(R.string.copy), v -> {
                    messageDialog.dismiss();
                    String url = Preferences.getString(activity, "SAVED_LOCATION", "");

                    try {
                        // The path is copied only when FileUtils.isEmpty(url) is false. Any
                        // exception is printed and not rethrown, so the dialog simply stays
                        // closed.
                        if (!FileUtils.isEmpty(url)) {
                            //复制到剪切板
                            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                            // The clip label is the app label.
                            clipboard.setPrimaryClip(ClipData.newPlainText(AppLabelUtils.getAppLabel(activity), url));

                            FileIconUtils.showShortToast(activity, activity.getString(R.string.copied_to_clipboard));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else {
                // Shows the folder browser only if none with the same tag exists; the lambda
                // receives the chosen File.
                if (DialogFactory.isFragmentMissing(getChildFragmentManager(), FileBrowserFragment.class.getSimpleName()))
                    (new FileBrowserFragment(1, file -> {
                        if (!allowSpaces && file.getPath().contains(" ")) {
                            ToastUtils.showToast(activity, getString(R.string.folder_name_cannot_contain_space));
                        } else {
                            // The preference is saved first and the row's value is updated after,
                            // so the row shows what the size and delete tasks will read next.
                            Preferences.putString(activity, "SAVED_LOCATION", file.getPath());
                            items.get(position).value = file.getPath();
                            adapter.notifyItemChanged(position);
                        }
                    })).show(getChildFragmentManager(), FileBrowserFragment.class.getSimpleName());
            }
        } else if (items.get(position).title.equals(getString(R.string.file_name_format))) {
            ActionSheet actionSheet = new ActionSheet(activity);
            actionSheet.addTitleLabel(getString(R.string.file_name_format));
            // Each button is enabled only when its format differs from the stored one, which
            // defaults to yyyyMMdd_kkmmss. With nothing stored, only the ddMMyyyy button is
            // enabled.
            actionSheet.addButtonEnabled("yyyyMMdd_kkmmss", view1 -> {
                Preferences.putString(activity, "FILE_NAME_FORMAT", "yyyyMMdd_kkmmss");

                // Choosing a format stores it and shows it as the row's value.
                items.get(position).value = "yyyyMMdd_kkmmss";
                adapter.notifyItemChanged(position);
            }, !Preferences.getString(activity, "FILE_NAME_FORMAT", "yyyyMMdd_kkmmss").equals("yyyyMMdd_kkmmss"));
            actionSheet.addButtonEnabled("ddMMyyyy_kkmmss",  view1 -> {
                Preferences.putString(activity, "FILE_NAME_FORMAT", "ddMMyyyy_kkmmss");

                items.get(position).value = "ddMMyyyy_kkmmss";
                adapter.notifyItemChanged(position);
            }, !Preferences.getString(activity, "FILE_NAME_FORMAT", "yyyyMMdd_kkmmss").equals("ddMMyyyy_kkmmss"));
            actionSheet.show();
        } else if (items.get(position).title.equals(getString(R.string.delete_all_files))) {
            MessageDialog confirmDeleteMessageDialog = new MessageDialog(activity);
            confirmDeleteMessageDialog.show();
            // Deletion runs only from the OK action. DeleteAllFilesClickListener receives position
            // so it can mark this row as deleting.
            confirmDeleteMessageDialog.showActionMessage(getString(R.string.confirm_delete_file_all), getString(R.string.cancel), getString(R.string.ok), new DeleteAllFilesClickListener(this, confirmDeleteMessageDialog, position));
        } else if (items.get(position).title.equals(getString(R.string.clear_cache))) {
            // The row shows the deleting text until ClearCacheTask finishes and RefreshCacheTask
            // starts a new measurement.
            items.get(position).value = getString(R.string.deleting);
            adapter.notifyItemChanged(position);
            (new Thread(new ClearCacheTask(this))).start();
        } else if (items.get(position).title.equals(getString(R.string.contact_us))) {
            MessageDialog progressMessageDialog = new MessageDialog(activity);
            // Shown as the message while EmailFeedbackTask runs, or replaced by the internet error
            // when there is no connection.
            progressMessageDialog.defaultMessage = activity.getString(R.string.processing);
            progressMessageDialog.show();
            // When FileIconUtils.isNetworkConnected returns false, the progress dialog switches to a closable internet error
            // and no thread starts.
            if (FileIconUtils.isNetworkConnected(activity))
                (new Thread(new EmailFeedbackTask(this, progressMessageDialog))).start();
            else progressMessageDialog.showCloseMessage(activity.getString(R.string.error_internet));
        } else if (items.get(position).title.equals(getString(R.string.share_app))) {
            //分享文本
            Intent intent = new Intent(Intent.ACTION_SEND);
            // Plain-text ACTION_SEND with the app label as the subject.
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, AppLabelUtils.getAppLabel(activity));
            // The text is the store listing address built from this app's package name.
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivity(intent);
        } else if (items.get(position).title.equals(getString(R.string.more_apps) + " (ad)")) {
            // Uses the same progress-dialog and network check as the contact row, but runs
            // DevInfoOpener on a new thread.
            MessageDialog progressMessageDialog = new MessageDialog(activity);
            progressMessageDialog.defaultMessage = activity.getString(R.string.processing);
            progressMessageDialog.show();
            if (FileIconUtils.isNetworkConnected(activity))
                (new Thread(new DevInfoOpener(activity, progressMessageDialog))).start();
            else progressMessageDialog.showCloseMessage(activity.getString(R.string.error_internet));
        }
    }

    /**
     * Long clicks are ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {
    }

    /**
     * Set on the color picker sheet, whose confirm listener reaches this fragment through it.
     */
    public final class MainColorCallback implements ColorCallback {
        /**
         * An inner, non-static class, so each callback keeps the SettingsFragment that created it.
         */
        public final SettingsFragment fragment = SettingsFragment.this;
    }
}
