/*
 * Shows a full-screen dialog that asks the user to grant all-files access, with a banner ad, the
 * app icon and an explanation filled in with the app label and appName. The Allow button opens the
 * system all-files-access settings page for this package. When that page returns, onActivityResult
 * reads the real permission state and, if access is granted, notifies the callback and closes. The
 * why link expands or collapses a longer explanation. onCreateDialog must run first, because it
 * sets activity and every view field that onClick reads.
 */
package app.permission.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ClickUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import actionsheet.NoOpClickListener;
import ads.AdBannerLoader;
import app.media.util.AppLabelUtils;
import app.media.util.DialogFactory;
import com.quadevio.sdcardfilemanager.R;
import app.media.util.FileUtils;
import fileops.ThemeStyler;
import home.AllFilesAccessHandler;
import fileops.ImageLoader;
import ui.toolbar.ToolbarHelper;

/**
 * All Files Access 权限说明对话框
 */
public final class AllFilesAccessDialog extends DialogFragment implements View.OnClickListener {
    
    public final String appName;
    public final AllFilesAccessHandler callback;
    /**
     * Set to false by the only constructor.
     */
    public final boolean fromBackStack;
    public final int iconRes = R.drawable.ic_launcher_365;
    /**
     * Filled by onCreateDialog and used again by onClick for the package name and app label.
     */
    public FragmentActivity activity;
    public Dialog dialog;
    public ImageView iconView;
    public TextView accessInfoText;
    public TextView whyToggleText;
    public TextView whyInfoText;
    public Button allowButton;
    
    public AllFilesAccessDialog(String appName, AllFilesAccessHandler callback) {
        this.appName = appName;
        this.fromBackStack = false;
        this.callback = callback;
    }
    
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        this.activity = this.getActivity();
        this.dialog = DialogFactory.createFullScreenDialog(this.activity);
        this.dialog.setContentView(R.layout.dialog_request_all_files_accesss);
        this.dialog.setOnKeyListener(new AllFilesAccessBackKeyListener(this));
        this.dialog.show();
        // The banner goes into the layout_ad frame, sized for the activity by
        // AdBannerLoader.getAdSize.
        AdBannerLoader.loadBanner(this.activity, (FrameLayout) this.dialog.findViewById(R.id.layout_ad),
                AdBannerLoader.getAdSize(this.activity), this.activity.getString(R.string.ad_id_banner), false);
        this.iconView = (ImageView) this.dialog.findViewById(R.id.iv256);
        this.accessInfoText = (TextView) this.dialog.findViewById(R.id.tv_all_files_access_info);
        this.whyToggleText = (TextView) this.dialog.findViewById(R.id.tv_why_do_i_see_this);
        this.whyInfoText = (TextView) this.dialog.findViewById(R.id.tv_why_do_i_see_this_info);
        this.allowButton = (Button) this.dialog.findViewById(R.id.bt_allow_access);
        ToolbarHelper.setupBackToolbar(this.activity, this.dialog.findViewById(R.id.header), new NoOpClickListener());
        ImageLoader.loadResource(this.activity, this.iconRes, this.iconView, true);
        String infoFormat = this.getString(R.string.all_files_access_info);
        // The info string receives two arguments in order, the app's label and then appName;
        // Html.fromHtml then renders any markup the string contains.
        infoFormat = String.format(infoFormat, AppLabelUtils.getAppLabel(this.activity), this.appName);
        this.accessInfoText.setText(Html.fromHtml(infoFormat));
        ThemeStyler.styleBackgroundColor(this.activity, this.dialog.findViewById(R.id.layout_parent));
        ThemeStyler.styleTextColors(this.activity, this.accessInfoText);
        ThemeStyler.styleButton(this.activity, this.allowButton);
        ThemeStyler.styleTextColors(this.activity, this.whyInfoText);
        // The toggle label and any links in the expanded text use the accent color instead of the
        // themed text color.
        this.whyToggleText.setTextColor(FileUtils.getAccentColor(this.activity));
        whyInfoText.setLinkTextColor(FileUtils.getAccentColor(activity));
        allowButton.setOnClickListener(this);
        whyToggleText.setOnClickListener(this);
        return this.dialog;
    }
    
    @Override
    public final void onClick(View v) {
        ClickUtils.preventDoubleClick(v);
        if (v.getId() == R.id.bt_allow_access) {
            // The package: URI points the settings page at this app's own entry instead of the
            // general list.
            Intent intent = (new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", Uri.parse("package:" + this.activity.getPackageName())));
            // Request code 1 comes back to onActivityResult, which checks the permission itself
            // and reads neither the code nor the result.
            this.startActivityForResult(intent, 1);
            return;
        } else if (v.getId() == R.id.tv_why_do_i_see_this) {
            // Toggle the detailed explanation
            if (this.whyInfoText.getVisibility() == View.GONE) {
                // Only GONE counts as collapsed: this branch builds the long text and shows it,
                // and the other branch restores the label and hides the text.
                this.whyToggleText.setText(this.getString(R.string.collapse));
                String format = this.getString(R.string.all_files_access_info_more);
                // Takes three arguments: the app label first, then appName in both the second and
                // third positions.
                Object[] args = new Object[3];
                args[0] = AppLabelUtils.getAppLabel(activity);
                args[1] = this.appName;
                args[2] = this.appName;
                String text = String.format(format, args);
                // Set as plain text, unlike the info text above, which is rendered as HTML.
                this.whyInfoText.setText(text);
                whyInfoText.setVisibility(View.VISIBLE);
                return;
            } else {
                this.whyToggleText.setText(this.getString(R.string.why_do_i_see_this));
                whyInfoText.setVisibility(View.GONE);
                return;
            }
        } else {
            return;
        }
    }
    
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // isExternalStorageManager exists only from API 30, so on older devices this never grants
        // and the dialog stays open.
        if (Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager()) {
            this.callback.onAccessGranted();
            this.dismiss();
        }
        
        // The parent handler runs whether or not access was granted.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
