/*
 * Runs the home screen. It inflates the main layout, checks that every required view exists and
 * binds them, then asks for storage access. Below API 30 it checks the read and write external
 * storage permissions, and from API 30 all-files access. When access is already held, the
 * NavigationCallback runs at once; otherwise the callback is handed to the permission dialog's
 * handler. That callback themes the screen, fills both storage rings, wires every tile to onClick,
 * starts billing and registers for media broadcasts. For non-premium users it also loads banner
 * and interstitial ads and shows a splash or app-open ad. Each tile tap opens one dialog fragment
 * and may then show an interstitial, throttled by lastAdTime and adShowCount, while the static
 * flags returnedFromBackground and skipNextInterstitial tie onStop, onResume and AdStateListener
 * into that throttle.
 */
package com.quadevio.sdcardfilemanager;

import home.ActivityCallbacks;
import home.BillingSetupListener;
import home.DefaultAdCallback;
import home.HeaderLeftListener;
import home.HeaderRightListener;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ClickUtils;
import androidx.activity.FileIconUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.callback.MediaBroadcastListener;
import app.filebrowser.AppChooserFragment;
import app.filebrowser.ImagePickerDialog;
import app.filebrowser.MusicDialog;
import app.filebrowser.VideoFragment;
import app.media.util.AppLabelUtils;
import app.media.util.DialogFactory;
import app.media.util.FileUtils;
import app.permission.ui.AllFilesAccessDialog;
import app.permission.ui.PermissionDialogFragment;
import app.popup.DialogCloseListener;
import app.popup.DialogDismissListener;
import app.popup.DialogViews;
import app.popup.MessageDialog;
import app.ui.AnalyzeStorageFragment;
import app.ui.FileListFragment;
import app.ui.FileManagerDialog;
import app.ui.SplashDialogFragment;
import app.ui.SubscriptionDialogFragment;

import ads.AdBannerLoader;
import ads.InterstitialLoadCallback;
import ads.client.AppViewHolder;

import com.android.billingclient.api.a_2;
import com.quadevio.sdcardfilemanager.receiver.SystemBroadcastReceiver;
import com.google.android.gms.internal.ads.w9;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import common.CommonUtils;

import databinding.MainBinding;

import fileops.LocaleHelper;
import fileops.ThemeStyler;

import fileops.ImageLoader;

import network.NoInternetListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import home.AllFilesAccessHandler;
import listener.ConfirmExitListener;
import listener.DontShowAgainListener;
import home.PermissionsHandler;


import app.listener.NavigationCallback;

import prefs.Preferences;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;

import java.io.File;

public class MainActivity extends FragmentActivity implements View.OnClickListener, MediaBroadcastListener {
    /**
     * Set by onStop and read by onResume: when it is true for a non-premium user, onResume clears
     * it and asks MyApplication to show an app-open ad. onNavigate also clears it. Being static,
     * it is shared by every instance of this activity.
     */
    public static boolean returnedFromBackground;
    /**
     * Gate read by showInterstitialAd. While it is true an interstitial may show; when it is
     * false, the next call skips showing and sets it back to true, so exactly one request is
     * skipped. AdStateListener.onAdClosed sets it to false after the app-open ad started from
     * onResume closes.
     */
    public static boolean skipNextInterstitial = true;
    /**
     * The activity itself, used wherever a Context or activity argument is needed, including
     * inside the anonymous NavigationCallback.
     */
    public final MainActivity self = this;
    /**
     * Created in onNavigate just before the tile listeners are attached, then passed to every
     * dialog fragment that onClick opens. It is null before storage access is granted, but no tile
     * can be tapped then because no listener is set yet.
     */
    public ActivityCallbacks adHelper;
    /**
     * Interstitial ready to show. While it is null, showInterstitialAd only resets
     * skipNextInterstitial and returns; the load result from loadInterstitialAd goes to a
     * MainActivityCallback built around this activity.
     */
    public InterstitialAd interstitialAd;
    /**
     * Wall-clock time in milliseconds of the last interstitial shown. Because it starts at 0, the
     * first allowed request is always more than 60000 ms later and shows.
     */
    public long lastAdTime = 0L;
    /**
     * Requests counted since the last interstitial was shown. showInterstitialAd resets it to 0 on
     * showing and then increments it, so it reads 1 right after a show.
     */
    public int adShowCount = 0;
    /**
     * Billing client created in onNavigate, with a BillingSetupListener that receives this
     * activity.
     */
    public a_2 billingClient;
    /**
     * View Binding
     */
    public MainBinding binding;

    /**
     * Paints the home screen's bound views for the current light or dark theme. It reads binding,
     * so it only works after onCreate has built it, and it is called from onNavigate. Each tile
     * gets a click background and themed text, each storage row a list selector, and the two
     * storage rings a theme track colour with the accent colour as progress.
     */
    public final void applyThemeColors() {
        MainActivity activity = self;
        ThemeStyler.styleBackgroundColor(activity, binding.layoutParent);
        ThemeStyler.styleBackgroundColor(activity, binding.viewMatch);
        // The light theme gets the cream colour; the dark theme gets 0, a fully transparent
        // colour, so whatever lies behind this layout shows through.
        binding.layoutParentInside.setBackgroundColor(CommonUtils.isLightTheme(activity) ? activity.getColor(R.color.cream) : 0);
        ThemeStyler.styleGroupBackground(activity, binding.layoutStorage,
                activity.getColor(CommonUtils.isLightTheme(activity) ? R.color.white : R.color.cream_dark));
        ThemeStyler.styleGroupBackground(activity, binding.layoutCategories,
                activity.getColor(CommonUtils.isLightTheme(activity) ? R.color.white : R.color.cream_dark));
        // Same mapping as the two groups above with the test negated: the light theme uses white
        // and the dark theme uses cream_dark.
        ThemeStyler.styleGroupBackground(activity, binding.layoutMore,
                activity.getColor(!CommonUtils.isLightTheme(activity) ? R.color.cream_dark : R.color.white));
        ThemeStyler.styleListSelector(activity, binding.layoutPhoneInside);
        ThemeStyler.styleAccentIcon(activity, binding.ivPhone);
        ThemeStyler.styleTextColors(activity, binding.tvPhone);
        ThemeStyler.styleGrayText(activity, binding.tvPhoneInfo);
        binding.pbPhone.setBackgroundColor(activity.getColor(CommonUtils.isLightTheme(activity) ? R.color.border : R.color.border_dark));
        binding.pbPhone.setProgressBarColor(CommonUtils.getAccentColor(activity));
        ThemeStyler.styleListSelector(activity, binding.layoutSDCardInside);
        ThemeStyler.styleAccentIcon(activity, binding.ivSDCard);
        ThemeStyler.styleTextColors(activity, binding.tvSDCard);
        ThemeStyler.styleGrayText(activity, binding.tvSDCardInfo);
        // Same track colours as the phone ring, with the theme test written negated.
        binding.pbSDCard.setBackgroundColor(activity.getColor(!CommonUtils.isLightTheme(activity) ? R.color.border_dark : R.color.border));
        binding.pbSDCard.setProgressBarColor(CommonUtils.getAccentColor(activity));
        ThemeStyler.styleClickBackground(activity, binding.layoutImages);
        ThemeStyler.styleClickBackground(activity, binding.layoutVideos);
        ThemeStyler.styleClickBackground(activity, binding.layoutAudioFiles);
        ThemeStyler.styleClickBackground(activity, binding.layoutDocument);
        ThemeStyler.styleClickBackground(activity, binding.layoutCompressed);
        ThemeStyler.styleClickBackground(activity, binding.layoutRecentFiles);
        ThemeStyler.styleClickBackground(activity, binding.layoutDownloads);
        ThemeStyler.styleClickBackground(activity, binding.layoutAPKFiles);
        ThemeStyler.styleClickBackground(activity, binding.layoutApps);
        ThemeStyler.styleTextColors(activity, binding.tvImages);
        ThemeStyler.styleTextColors(activity, binding.tvVideos);
        ThemeStyler.styleTextColors(activity, binding.tvAudioFiles);
        ThemeStyler.styleTextColors(activity, binding.tvDocument);
        ThemeStyler.styleTextColors(activity, binding.tvCompressed);
        ThemeStyler.styleTextColors(activity, binding.tvRecentFiles);
        ThemeStyler.styleTextColors(activity, binding.tvDownloads);
        ThemeStyler.styleTextColors(activity, binding.tvAPKFiles);
        ThemeStyler.styleTextColors(activity, binding.tvApps);
        ThemeStyler.styleListSelector(activity, binding.layoutAnalyzeStorageInside);
        ThemeStyler.styleTintedIcon(activity, binding.ivAnalyzeStorage);
        ThemeStyler.styleBorderIcon(activity, binding.ivAnalyzeStorageRight);
        ThemeStyler.styleTextColors(activity, binding.tvAnalyzeStorage);
        ThemeStyler.styleListSelector(activity, binding.layoutPremiumInside);
        ThemeStyler.styleTintedIcon(activity, binding.ivPremium);
        ThemeStyler.styleBorderIcon(activity, binding.ivPremiumRight);
        ThemeStyler.styleTextColors(activity, binding.tvPremium);
    }

    /**
     * Requests a new interstitial for non-premium users. The callback and ad unit id are read
     * first, but a premium user returns before anything is initialized or loaded. The load runs
     * asynchronously and its result reaches MainActivityCallback through InterstitialLoadCallback.
     * showInterstitialAd calls this again after every show so that another ad is requested.
     */
    public final void loadInterstitialAd() {
        MainActivityCallback adCallback = new MainActivityCallback(this);
        Context context = this.self;
        String adUnitId = context.getString(R.string.ad_id_interstitial);
        if (CommonUtils.isPremium(context)) {
            return;
        }
        AppViewHolder.getInstance().initialize(context, null);
        AdRequest.Builder builder = new AdRequest.Builder();
        // An AdRequest built from a default builder, with no extras or keywords added.
        AdRequest adRequest = new AdRequest(builder);
        InterstitialAd.load(context, adUnitId, adRequest, new InterstitialLoadCallback(adCallback));
    }

    /**
     * Decides whether a tile tap shows an interstitial. A cleared skip flag, premium status or no
     * loaded ad each end in resetting the flag to true and returning without counting. Otherwise
     * the ad shows when more than 60000 ms have passed since the last one or when adShowCount is
     * exactly 3. Trace within one minute: a show at tap A leaves the count at 1; taps B and C
     * raise it to 2 and 3; tap D sees 3, shows, resets to 0 and leaves 1.
     */
    public final void showInterstitialAd() {
        InterstitialAd adInterstitial;
        if (!skipNextInterstitial || CommonUtils.isPremium(this.self) || (adInterstitial = this.interstitialAd) == null) {
            // Resetting here means a false flag skips exactly one request, and the flag is true
            // again for the next call.
            skipNextInterstitial = true;
            return;
        }
        // Show at most once a minute, or on every third request
        if (System.currentTimeMillis() - this.lastAdTime > 60000L || this.adShowCount == 3) {
            adInterstitial.show(this.self);
            this.lastAdTime = System.currentTimeMillis();
            this.adShowCount = 0;
            loadInterstitialAd();
        }
        // Runs on every non-skipped call, including one that just showed an ad, so the counter
        // restarts at 1 after a show.
        this.adShowCount++;
    }

    @Override
    public final void onBackPressed() {
        MainActivity activity = self;
        if (Preferences.getBoolean(activity, "CONFIRM_EXIT", true)) {
            DialogViews dialogViews = new DialogViews(activity);
            DontShowAgainListener dontShowAgainListener = new DontShowAgainListener(activity);
            String dontShowText = activity.getString(R.string.dont_show_this_again);
            // The cancel view becomes a don't-show-again link, handled by DontShowAgainListener
            // and labelled with the matching string.
            dialogViews.cancelListener = dontShowAgainListener;
            dialogViews.cancelText = dontShowText;
            (dialogViews.dialog = DialogFactory.createDialog(activity)).setContentView(R.layout.popup_view_full);
            dialogViews.dialog.setCancelable(true);
            // DialogDismissListener receives the whole DialogViews holder, not only the dialog.
            dialogViews.dialog.setOnDismissListener(new DialogDismissListener(dialogViews));
            View contentView = dialogViews.dialog.findViewById(R.id.layout_content);
            View contentMainView = dialogViews.dialog.findViewById(R.id.layout_content_main);
            dialogViews.spinnerView = (ImageView) dialogViews.dialog.findViewById(R.id.iv_spinner);
            dialogViews.messageView = (TextView) dialogViews.dialog.findViewById(R.id.tv_message);
            dialogViews.progressBar = (ProgressBar) dialogViews.dialog.findViewById(R.id.progress_bar);
            dialogViews.closeButton = (Button) dialogViews.dialog.findViewById(R.id.bt_close);
            dialogViews.actionButton = (Button) dialogViews.dialog.findViewById(R.id.bt_action);
            dialogViews.cancelView = (TextView) dialogViews.dialog.findViewById(R.id.tv_cancel);
            // Falls back to the processing text when no message is set; the confirmation text
            // replaces it further down.
            if (CommonUtils.isEmpty(dialogViews.message)) {
                dialogViews.message = activity.getString(R.string.processing);
            }
            dialogViews.messageView.setText(dialogViews.message);
            dialogViews.messageView.setLinkTextColor(CommonUtils.getAccentColor(activity));
            // The listener was assigned above, so this branch runs: the cancel view is made
            // visible, wired, and given the don't-show-again text.
            if (dialogViews.cancelListener != null) {
                dialogViews.cancelView.setVisibility(View.VISIBLE);
                dialogViews.cancelView.setOnClickListener(dialogViews.cancelListener);
                if (!CommonUtils.isEmpty(dialogViews.cancelText)) {
                    dialogViews.cancelView.setText(dialogViews.cancelText);
                }
            }
            // The content height is two fifths of the screen height, with integer division done
            // first: a 2340 px screen gives 2340 / 5 = 468, times 2 = 936 px. requestLayout makes
            // the new height take effect.
            contentView.getLayoutParams().height = activity.getResources().getDisplayMetrics().heightPixels / 5 * 2;
            contentView.requestLayout();
            dialogViews.dialog.findViewById(R.id.layout_parent).setBackgroundColor(CommonUtils.getBackgroundColor(activity));
            ThemeStyler.styleFooterBackground(activity, dialogViews.dialog.findViewById(R.id.layout_action));
            ThemeStyler.styleAccentIcon(activity, dialogViews.spinnerView);
            ThemeStyler.styleTextColors(activity, dialogViews.messageView);
            ProgressBar progressBar = dialogViews.progressBar;
            // The progress track takes the border colour for the theme, and the filled part takes
            // the accent colour.
            progressBar.getProgressDrawable()
                    .setTint(activity.getColor(CommonUtils.isLightTheme(activity) ? R.color.border : R.color.border_dark));
            progressBar.setProgressTintList(ColorStateList.valueOf(CommonUtils.getAccentColor(activity)));
            Button closeButton = dialogViews.closeButton;
            // The close button becomes an outlined button with accent text, while the action
            // button gets its style from ThemeStyler.styleButton.
            closeButton.setBackgroundResource(CommonUtils.isLightTheme(activity) ? R.drawable.bg_button_stroke
                    : R.drawable.bg_button_stroke_dark);
            closeButton.setTextColor(CommonUtils.getAccentColor(activity));
            ThemeStyler.styleButton(activity, dialogViews.actionButton);
            ThemeStyler.styleAccentText(activity, dialogViews.cancelView);
            contentMainView.setBackgroundResource(CommonUtils.isLightTheme(activity) ? R.drawable.bg_popup
                    : R.drawable.bg_popup_dark);
            int padding = w9.d(activity, 10.0F);
            dialogViews.closeButton.setPadding(padding, padding, padding, padding);
            dialogViews.actionButton.setPadding(padding, padding, padding, padding);
            ClickUtils.startAnimation(activity, dialogViews.spinnerView, R.anim.rotate_spinner);
            dialogViews.dialog.show();
            // Requests a native ad into the popup's own layout_ad frame, passing the large padding
            // dimension in pixels.
            AdBannerLoader.loadNativeAd(activity, (FrameLayout) dialogViews.dialog.findViewById(R.id.layout_ad),
                    activity.getString(R.string.ad_id_native), false,
                    activity.getResources().getDimensionPixelSize(R.dimen.padding_large));
            // Texts and listener for the confirmation state; the OK button runs
            // ConfirmExitListener with this activity.
            final String message = activity.getString(R.string.confirm_exit_message);
            final String cancelText = activity.getString(R.string.cancel);
            final String okText = activity.getString(R.string.ok);
            final ConfirmExitListener confirmExitListener = new ConfirmExitListener(activity);
            // Switch the popup from its progress state to a confirmation message
            dialogViews.spinnerView.clearAnimation();
            dialogViews.spinnerView.setVisibility(View.GONE);
            // Each visibility change below is guarded by the current state. The net result is that
            // the message and action row are visible and the spinner and progress bar are gone.
            if (dialogViews.messageView.getVisibility() == View.GONE) {
                dialogViews.messageView.setVisibility(View.VISIBLE);
            }
            dialogViews.messageView.setText(message);
            if (dialogViews.progressBar.getVisibility() == View.VISIBLE) {
                dialogViews.progressBar.setVisibility(View.GONE);
            }
            if (dialogViews.dialog.findViewById(R.id.layout_action).getVisibility() == View.GONE) {
                dialogViews.dialog.findViewById(R.id.layout_action).setVisibility(View.VISIBLE);
            }
            if (dialogViews.closeButton.getVisibility() == View.GONE) {
                dialogViews.closeButton.setVisibility(View.VISIBLE);
            }
            // The action button is hidden here and made visible again once its text and listener
            // are set further down.
            if (dialogViews.actionButton.getVisibility() == View.VISIBLE) {
                dialogViews.actionButton.setVisibility(View.GONE);
            }
            View cancelView = dialogViews.cancelView;
            // The don't-show-again link is hidden here and shown again below, so it ends up
            // visible under the two buttons.
            if (cancelView != null && cancelView.getVisibility() == View.VISIBLE) {
                dialogViews.cancelView.setVisibility(View.GONE);
            }
            // The close button is relabelled Cancel and gets a DialogCloseListener holding the
            // popup's views; the action button becomes OK.
            dialogViews.closeButton.setText(cancelText);
            dialogViews.closeButton.setOnClickListener(new DialogCloseListener(dialogViews));
            dialogViews.actionButton.setText(okText);
            dialogViews.actionButton.setOnClickListener(confirmExitListener);
            dialogViews.actionButton.setVisibility(View.VISIBLE);
            View cancelViewAfter = dialogViews.cancelView;
            if (cancelViewAfter != null && cancelViewAfter.getVisibility() == View.GONE) {
                dialogViews.cancelView.setVisibility(View.VISIBLE);
            }
        } else {
            // With confirmation turned off, back exits with no popup and no ad.
            activity.finish();
        }
    }


    /**
     * Opens the screen for the tapped tile. Each screen is added only if no fragment with its
     * class-name tag exists, so a double tap cannot stack two copies. All FileListFragment
     * categories share one tag, so only one of them can be open at a time. Cases ending in break
     * reach showInterstitialAd even when nothing new was opened. Cases that return never request
     * an ad.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        MainActivity activity = this.self;
        DialogFragment fragment;
        switch (id) {
            // Each file-category tile below queries the external Files collection for id, data
            // path and title, newest added first, and passes its own list of extensions.
            case R.id.layout_APK_files:
                if (DialogFactory.isFragmentMissing(getSupportFragmentManager(), FileListFragment.class.getSimpleName())) {
                    fragment = new FileListFragment(1, getString(R.string.APK_files), true, MediaStore.Files.getContentUri("external"), new String[]{"_id", "_data", "title"}, "date_added DESC", 0L, 0, new String[]{"apk"}, this.adHelper);
                    fragment.show(getSupportFragmentManager(), FileListFragment.class.getSimpleName());
                }
                break;
            case R.id.layout_SD_card:
                // An empty root path means no SD card root was found, so the user gets a
                // please-insert message instead of a browser.
                if (CommonUtils.isEmpty(FileUtils.getSdCardRootPath())) {
                    MessageDialog messageDialog = new MessageDialog(activity);
                    messageDialog.show();
                    messageDialog.setMessageAndClose(getString(R.string.please_insert_SD_card), getString(R.string.ok));
                    return;
                } else {
                    if (DialogFactory.isFragmentMissing(getSupportFragmentManager(), FileManagerDialog.class.getSimpleName())) {
                        fragment = new FileManagerDialog(FileUtils.getSdCardRootPath(), this.adHelper);
                        fragment.show(getSupportFragmentManager(), FileManagerDialog.class.getSimpleName());
                    }
                    // Both branches of this case leave the switch, so it never falls into the next
                    // case.
                    break;
                }
            case R.id.layout_analyze_storage:
                if (DialogFactory.isFragmentMissing(getSupportFragmentManager(), AnalyzeStorageFragment.class.getSimpleName())) {
                    fragment = new AnalyzeStorageFragment(this.adHelper);
                    fragment.show(getSupportFragmentManager(), AnalyzeStorageFragment.class.getSimpleName());
                }
                break;
            case R.id.layout_apps:
                if (DialogFactory.isFragmentMissing(getSupportFragmentManager(), AppChooserFragment.class.getSimpleName())) {
                    fragment = new AppChooserFragment(this.adHelper);
                    fragment.show(getSupportFragmentManager(), AppChooserFragment.class.getSimpleName());
                }
                break;
            case R.id.layout_audio_files:
                if (DialogFactory.isFragmentMissing(getSupportFragmentManager(), MusicDialog.class.getSimpleName())) {
                    fragment = new MusicDialog(this.adHelper);
                    fragment.show(getSupportFragmentManager(), MusicDialog.class.getSimpleName());
                }
                break;
            case R.id.layout_compressed:
                if (DialogFactory.isFragmentMissing(getSupportFragmentManager(), FileListFragment.class.getSimpleName())) {
                    fragment = new FileListFragment(1, getString(R.string.compressed), true, MediaStore.Files.getContentUri("external"), new String[]{"_id", "_data", "title"}, "date_added DESC", 0L, 0, new String[]{"rar", "tar", "zip", "7z", "gz"}, this.adHelper);
                    fragment.show(getSupportFragmentManager(), FileListFragment.class.getSimpleName());
                }
                break;
            case R.id.layout_document:
                if (DialogFactory.isFragmentMissing(getSupportFragmentManager(), FileListFragment.class.getSimpleName())) {
                    fragment = new FileListFragment(1, getString(R.string.document), true, MediaStore.Files.getContentUri("external"), new String[]{"_id", "_data", "title"}, "date_added DESC", 0L, 0, new String[]{"doc", "pdf", "ppt", "xls", "txt"}, this.adHelper);
                    fragment.show(getSupportFragmentManager(), FileListFragment.class.getSimpleName());
                }
                break;
            case R.id.layout_downloads:
                // MediaStore.Downloads exists from API 29, so newer devices list the Downloads
                // collection with no extension list and then reach the interstitial. Older devices
                // open the file manager at external storage with the public Downloads folder and
                // then return.
                if (Build.VERSION.SDK_INT >= 29) {
                    if (DialogFactory.isFragmentMissing(getSupportFragmentManager(), FileListFragment.class.getSimpleName())) {
                        fragment = new FileListFragment(1, getString(R.string.downloads), true, MediaStore.Downloads.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "title"}, "date_added DESC", 0L, 0, null, this.adHelper);
                        fragment.show(getSupportFragmentManager(), FileListFragment.class.getSimpleName());
                    }
                    break;
                }
                if (DialogFactory.isFragmentMissing(getSupportFragmentManager(), FileManagerDialog.class.getSimpleName())) {
                    new FileManagerDialog(FileUtils.getExternalStoragePath(), Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), this.adHelper).show(getSupportFragmentManager(), FileManagerDialog.class.getSimpleName());
                }
                return;
            case R.id.layout_images:
                if (DialogFactory.isFragmentMissing(getSupportFragmentManager(), ImagePickerDialog.class.getSimpleName())) {
                    fragment = new ImagePickerDialog(this.adHelper);
                    fragment.show(getSupportFragmentManager(), ImagePickerDialog.class.getSimpleName());
                }
                break;
            case R.id.layout_phone:
                if (DialogFactory.isFragmentMissing(getSupportFragmentManager(), FileManagerDialog.class.getSimpleName())) {
                    fragment = new FileManagerDialog(FileUtils.getExternalStoragePath(), this.adHelper);
                    fragment.show(getSupportFragmentManager(), FileManagerDialog.class.getSimpleName());
                }
                break;
            case R.id.layout_premium:
                FragmentManager premiumFragmentManager = getSupportFragmentManager();
                // The fragment is built before the network check, even when it is never shown.
                fragment = new SubscriptionDialogFragment(this);
                // When FileIconUtils.isNetworkConnected fails, a no-internet message is shown instead. The premium tile
                // never requests an interstitial.
                if (FileIconUtils.isNetworkConnected(activity)) {
                    // Checks the tag directly, so a second tap while the dialog is open shows
                    // nothing new.
                    if (premiumFragmentManager.findFragmentByTag(SubscriptionDialogFragment.class.getSimpleName()) == null) {
                        fragment.show(premiumFragmentManager, SubscriptionDialogFragment.class.getSimpleName());
                    }
                    return;
                }
                // Offline case: a message dialog with Cancel and OK, where NoInternetListener
                // receives both the activity and this dialog.
                MessageDialog messageDialog = new MessageDialog(activity);
                messageDialog.show();
                String errorText = activity.getString(R.string.error_internet);
                String cancelText = activity.getString(R.string.cancel);
                String okText = activity.getString(R.string.ok);
                messageDialog.showActionMessage(errorText, cancelText, okText, new NoInternetListener(activity, messageDialog));
                return;
            case R.id.layout_recent_files:
                if (DialogFactory.isFragmentMissing(getSupportFragmentManager(), FileListFragment.class.getSimpleName())) {
                    // Recent files differs from the other categories in three arguments: the
                    // boolean is false, 100 replaces 0, and null is passed instead of an extension
                    // list.
                    fragment = new FileListFragment(1, getString(R.string.recent_files), false, MediaStore.Files.getContentUri("external"), new String[]{"_id", "_data", "title"}, "date_added DESC", 0L, 100, null, this.adHelper);
                    fragment.show(getSupportFragmentManager(), FileListFragment.class.getSimpleName());
                }
                break;
            case R.id.layout_videos:
                if (DialogFactory.isFragmentMissing(getSupportFragmentManager(), VideoFragment.class.getSimpleName())) {
                    fragment = new VideoFragment(this.adHelper);
                    fragment.show(getSupportFragmentManager(), VideoFragment.class.getSimpleName());
                }
                break;
            // Any other clicked view id is ignored.
            default:
                return;
        }
        // Reached only through a break, whether the tile's fragment was just opened or an existing
        // one was kept.
        showInterstitialAd();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MainActivity activity = this.self;
        // First launch: store the default theme mode
        if (Preferences.getInt(0, activity, "APP_DARK_MODE") == 0) {
            Preferences.putInt(3, activity, "APP_DARK_MODE");
        }
        Window window = activity.getWindow();
        // The status bar colour only takes effect with this flag; for the light theme, the
        // light-status-bar flag then switches the status bar icons to dark.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(CommonUtils.getBackgroundColor(activity));
        if (CommonUtils.isLightTheme(activity)) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Inflated with no parent and not attached; setContentView attaches it once all views are
        // found.
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        int id;
        // Each lookup stores its id in id before searching, so a break leaves the id of the first
        // missing view for the exception after the block.
        missingId:
        {
            id = R.id.header;
            View header = FileIconUtils.findDescendantById(view, id);
            if (header == null) {
                break missingId;
            }
            // Some views are only checked for presence and not kept; the binding receives only the
            // ones it takes as arguments.
            id = R.id.iv_APK_files;
            if ((ImageView) FileIconUtils.findDescendantById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_analyze_storage;
            ImageView ivAnalyzeStorage = (ImageView) FileIconUtils.findDescendantById(view, id);
            if (ivAnalyzeStorage == null) {
                break missingId;
            }
            id = R.id.iv_analyze_storage_right;
            ImageView ivAnalyzeStorageRight = (ImageView) FileIconUtils.findDescendantById(view, id);
            if (ivAnalyzeStorageRight == null) {
                break missingId;
            }
            id = R.id.iv_apps;
            if ((ImageView) FileIconUtils.findDescendantById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_audio_files;
            if ((ImageView) FileIconUtils.findDescendantById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_compressed;
            if ((ImageView) FileIconUtils.findDescendantById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_document;
            if ((ImageView) FileIconUtils.findDescendantById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_downloads;
            if ((ImageView) FileIconUtils.findDescendantById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_images;
            if ((ImageView) FileIconUtils.findDescendantById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_phone;
            ImageView ivPhone = (ImageView) FileIconUtils.findDescendantById(view, id);
            if (ivPhone == null) {
                break missingId;
            }
            id = R.id.iv_premium;
            ImageView ivPremium = (ImageView) FileIconUtils.findDescendantById(view, id);
            if (ivPremium == null) {
                break missingId;
            }
            id = R.id.iv_premium_right;
            ImageView ivPremiumRight = (ImageView) FileIconUtils.findDescendantById(view, id);
            if (ivPremiumRight == null) {
                break missingId;
            }
            id = R.id.iv_recent_files;
            if ((ImageView) FileIconUtils.findDescendantById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_SD_card;
            ImageView ivSDCard = (ImageView) FileIconUtils.findDescendantById(view, id);
            if (ivSDCard == null) {
                break missingId;
            }
            id = R.id.iv_videos;
            if ((ImageView) FileIconUtils.findDescendantById(view, id) == null) {
                break missingId;
            }
            id = R.id.layout_APK_files;
            LinearLayout layoutAPKFiles = (LinearLayout) FileIconUtils.findDescendantById(view, id);
            if (layoutAPKFiles == null) {
                break missingId;
            }
            id = R.id.layout_ad;
            FrameLayout layoutAd = (FrameLayout) FileIconUtils.findDescendantById(view, id);
            if (layoutAd == null) {
                break missingId;
            }
            id = R.id.layout_analyze_storage;
            RelativeLayout layoutAnalyzeStorage = (RelativeLayout) FileIconUtils.findDescendantById(view, id);
            if (layoutAnalyzeStorage == null) {
                break missingId;
            }
            id = R.id.layout_analyze_storage_inside;
            RelativeLayout layoutAnalyzeStorageInside = (RelativeLayout) FileIconUtils.findDescendantById(view, id);
            if (layoutAnalyzeStorageInside == null) {
                break missingId;
            }
            id = R.id.layout_apps;
            LinearLayout layoutApps = (LinearLayout) FileIconUtils.findDescendantById(view, id);
            if (layoutApps == null) {
                break missingId;
            }
            id = R.id.layout_audio_files;
            LinearLayout layoutAudioFiles = (LinearLayout) FileIconUtils.findDescendantById(view, id);
            if (layoutAudioFiles == null) {
                break missingId;
            }
            id = R.id.layout_categories;
            LinearLayout layoutCategories = (LinearLayout) FileIconUtils.findDescendantById(view, id);
            if (layoutCategories == null) {
                break missingId;
            }
            id = R.id.layout_compressed;
            LinearLayout layoutCompressed = (LinearLayout) FileIconUtils.findDescendantById(view, id);
            if (layoutCompressed == null) {
                break missingId;
            }
            id = R.id.layout_document;
            LinearLayout layoutDocument = (LinearLayout) FileIconUtils.findDescendantById(view, id);
            if (layoutDocument == null) {
                break missingId;
            }
            id = R.id.layout_downloads;
            LinearLayout layoutDownloads = (LinearLayout) FileIconUtils.findDescendantById(view, id);
            if (layoutDownloads == null) {
                break missingId;
            }
            id = R.id.layout_images;
            LinearLayout layoutImages = (LinearLayout) FileIconUtils.findDescendantById(view, id);
            if (layoutImages == null) {
                break missingId;
            }
            id = R.id.layout_more;
            LinearLayout layoutMore = (LinearLayout) FileIconUtils.findDescendantById(view, id);
            if (layoutMore == null) {
                break missingId;
            }
            // The root view is the parent layout itself, so it is cast rather than searched for;
            // if the layout's root is not a RelativeLayout, this fails with a ClassCastException.
            RelativeLayout layoutParent = (RelativeLayout) view;
            id = R.id.layout_parent_inside;
            LinearLayout layoutParentInside = (LinearLayout) FileIconUtils.findDescendantById(view, id);
            if (layoutParentInside == null) {
                break missingId;
            }
            id = R.id.layout_phone;
            RelativeLayout layoutPhone = (RelativeLayout) FileIconUtils.findDescendantById(view, id);
            if (layoutPhone == null) {
                break missingId;
            }
            id = R.id.layout_phone_inside;
            RelativeLayout layoutPhoneInside = (RelativeLayout) FileIconUtils.findDescendantById(view, id);
            if (layoutPhoneInside == null) {
                break missingId;
            }
            id = R.id.layout_premium;
            RelativeLayout layoutPremium = (RelativeLayout) FileIconUtils.findDescendantById(view, id);
            if (layoutPremium == null) {
                break missingId;
            }
            id = R.id.layout_premium_inside;
            RelativeLayout layoutPremiumInside = (RelativeLayout) FileIconUtils.findDescendantById(view, id);
            if (layoutPremiumInside == null) {
                break missingId;
            }
            id = R.id.layout_recent_files;
            LinearLayout layoutRecentFiles = (LinearLayout) FileIconUtils.findDescendantById(view, id);
            if (layoutRecentFiles == null) {
                break missingId;
            }
            id = R.id.layout_SD_card;
            RelativeLayout layoutSDCard = (RelativeLayout) FileIconUtils.findDescendantById(view, id);
            if (layoutSDCard == null) {
                break missingId;
            }
            id = R.id.layout_SD_card_inside;
            RelativeLayout layoutSDCardInside = (RelativeLayout) FileIconUtils.findDescendantById(view, id);
            if (layoutSDCardInside == null) {
                break missingId;
            }
            id = R.id.layout_storage;
            LinearLayout layoutStorage = (LinearLayout) FileIconUtils.findDescendantById(view, id);
            if (layoutStorage == null) {
                break missingId;
            }
            id = R.id.layout_videos;
            LinearLayout layoutVideos = (LinearLayout) FileIconUtils.findDescendantById(view, id);
            if (layoutVideos == null) {
                break missingId;
            }
            id = R.id.pb_phone;
            CircularProgressBar pbPhone = (CircularProgressBar) FileIconUtils.findDescendantById(view, id);
            if (pbPhone == null) {
                break missingId;
            }
            id = R.id.pb_SD_card;
            CircularProgressBar pbSDCard = (CircularProgressBar) FileIconUtils.findDescendantById(view, id);
            if (pbSDCard == null) {
                break missingId;
            }
            id = R.id.tv_APK_files;
            TextView tvAPKFiles = (TextView) FileIconUtils.findDescendantById(view, id);
            if (tvAPKFiles == null) {
                break missingId;
            }
            id = R.id.tv_analyze_storage;
            TextView tvAnalyzeStorage = (TextView) FileIconUtils.findDescendantById(view, id);
            if (tvAnalyzeStorage == null) {
                break missingId;
            }
            id = R.id.tv_apps;
            TextView tvApps = (TextView) FileIconUtils.findDescendantById(view, id);
            if (tvApps == null) {
                break missingId;
            }
            id = R.id.tv_audio_files;
            TextView tvAudioFiles = (TextView) FileIconUtils.findDescendantById(view, id);
            if (tvAudioFiles == null) {
                break missingId;
            }
            id = R.id.tv_compressed;
            TextView tvCompressed = (TextView) FileIconUtils.findDescendantById(view, id);
            if (tvCompressed == null) {
                break missingId;
            }
            id = R.id.tv_document;
            TextView tvDocument = (TextView) FileIconUtils.findDescendantById(view, id);
            if (tvDocument == null) {
                break missingId;
            }
            id = R.id.tv_downloads;
            TextView tvDownloads = (TextView) FileIconUtils.findDescendantById(view, id);
            if (tvDownloads == null) {
                break missingId;
            }
            id = R.id.tv_images;
            TextView tvImages = (TextView) FileIconUtils.findDescendantById(view, id);
            if (tvImages == null) {
                break missingId;
            }
            id = R.id.tv_phone;
            TextView tvPhone = (TextView) FileIconUtils.findDescendantById(view, id);
            if (tvPhone == null) {
                break missingId;
            }
            id = R.id.tv_phone_info;
            TextView tvPhoneInfo = (TextView) FileIconUtils.findDescendantById(view, id);
            if (tvPhoneInfo == null) {
                break missingId;
            }
            id = R.id.tv_premium;
            TextView tvPremium = (TextView) FileIconUtils.findDescendantById(view, id);
            if (tvPremium == null) {
                break missingId;
            }
            id = R.id.tv_recent_files;
            TextView tvRecentFiles = (TextView) FileIconUtils.findDescendantById(view, id);
            if (tvRecentFiles == null) {
                break missingId;
            }
            id = R.id.tv_SD_card;
            TextView tvSDCard = (TextView) FileIconUtils.findDescendantById(view, id);
            if (tvSDCard == null) {
                break missingId;
            }
            id = R.id.tv_SD_card_info;
            TextView tvSDCardInfo = (TextView) FileIconUtils.findDescendantById(view, id);
            if (tvSDCardInfo == null) {
                break missingId;
            }
            id = R.id.tv_videos;
            TextView tvVideos = (TextView) FileIconUtils.findDescendantById(view, id);
            if (tvVideos == null) {
                break missingId;
            }
            id = R.id.view_match;
            View viewMatch = FileIconUtils.findDescendantById(view, id);
            if (viewMatch == null) {
                break missingId;
            }
            // layoutParent is passed twice, first as the root and again in its own position among
            // the layouts.
            this.binding = new MainBinding(layoutParent, header, ivAnalyzeStorage, ivAnalyzeStorageRight,
                    ivPhone, ivPremium, ivPremiumRight, ivSDCard, layoutAPKFiles,
                    layoutAd, layoutAnalyzeStorage, layoutAnalyzeStorageInside, layoutApps,
                    layoutAudioFiles, layoutCategories, layoutCompressed, layoutDocument,
                    layoutDownloads, layoutImages, layoutMore, layoutParent,
                    layoutParentInside, layoutPhone, layoutPhoneInside, layoutPremium,
                    layoutPremiumInside, layoutRecentFiles, layoutSDCard, layoutSDCardInside,
                    layoutStorage, layoutVideos, pbPhone, pbSDCard, tvAPKFiles,
                    tvAnalyzeStorage, tvApps, tvAudioFiles, tvCompressed, tvDocument,
                    tvDownloads, tvImages, tvPhone, tvPhoneInfo, tvPremium,
                    tvRecentFiles, tvSDCard, tvSDCardInfo, tvVideos, viewMatch);
            // The content is set before the permission check, so the home layout is on screen
            // behind any permission dialog.
            setContentView(layoutParent);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Explanation texts for the two permission dialogs; the storage-permission text has
            // the app label formatted into it.
            String allFilesAccessInfo = getString(R.string.all_files_access_to_file_management);
            String permissionInfo = String.format(activity.getString(R.string.permission_info_storage_copy_move), AppLabelUtils.getAppLabel(activity));
            // Runs once storage access is available
            NavigationCallback navigationCallback = new NavigationCallback() {
                @Override
                public final void onNavigate() {
                    // Clears the flag set by onStop; while it is false, onResume shows no app-open
                    // ad.
                    MainActivity.returnedFromBackground = false;
                    MainActivity mainActivity = MainActivity.this;
                    MainActivity context = mainActivity.self;
                    View headerView = mainActivity.binding.header;
                    HeaderLeftListener headerLeftListener = new HeaderLeftListener(mainActivity);
                    HeaderRightListener headerRightListener = new HeaderRightListener(mainActivity);
                    // The header has a title and two icons; the left and right icon listeners each
                    // receive the activity.
                    TextView titleView = (TextView) headerView.findViewById(R.id.tv_title);
                    ImageView headerIcon1 = (ImageView) headerView.findViewById(R.id.iv_header_1);
                    ImageView headerIcon2 = (ImageView) headerView.findViewById(R.id.iv_header_2);
                    ThemeStyler.styleHeaderBackground(context, headerView);
                    ThemeStyler.styleAccentIcon(context, headerIcon1);
                    ThemeStyler.styleAccentIcon(context, headerIcon2);
                    ThemeStyler.styleTextColors(context, titleView);
                    headerIcon1.setImageResource(2131230988);
                    headerIcon1.setOnClickListener(headerLeftListener);
                    headerIcon2.setImageResource(2131230987);
                    headerIcon2.setOnClickListener(headerRightListener);
                    titleView.setText(AppLabelUtils.getAppLabel(context));
                    // Needs binding, which onCreate set before this callback could run.
                    mainActivity.applyThemeColors();
                    // Fills both storage texts and rings once storage can be read.
                    mainActivity.updatePhoneStorage();
                    mainActivity.updateSdCardStorage();
                    // Created before the listeners below because onClick passes it to every
                    // fragment it opens.
                    mainActivity.adHelper = new ActivityCallbacks(mainActivity);
                    // All thirteen tiles route to onClick, which dispatches on the view id.
                    mainActivity.binding.layoutPhone.setOnClickListener(mainActivity);
                    mainActivity.binding.layoutSDCard.setOnClickListener(mainActivity);
                    mainActivity.binding.layoutImages.setOnClickListener(mainActivity);
                    mainActivity.binding.layoutVideos.setOnClickListener(mainActivity);
                    mainActivity.binding.layoutAudioFiles.setOnClickListener(mainActivity);
                    mainActivity.binding.layoutDocument.setOnClickListener(mainActivity);
                    mainActivity.binding.layoutCompressed.setOnClickListener(mainActivity);
                    mainActivity.binding.layoutRecentFiles.setOnClickListener(mainActivity);
                    mainActivity.binding.layoutDownloads.setOnClickListener(mainActivity);
                    mainActivity.binding.layoutAPKFiles.setOnClickListener(mainActivity);
                    mainActivity.binding.layoutApps.setOnClickListener(mainActivity);
                    mainActivity.binding.layoutAnalyzeStorage.setOnClickListener(mainActivity);
                    mainActivity.binding.layoutPremium.setOnClickListener(mainActivity);
                    MainActivity billingContext = mainActivity.self;
                    if (billingContext == null) {
                        throw new IllegalArgumentException("Please provide a valid Context.");
                    }
                    // This client only restores purchases and starts no purchase flow, so its
                    // purchase updates are ignored.
                    (mainActivity.billingClient = new a_2(billingContext, (billingResult, purchases) -> { })).s(new BillingSetupListener(mainActivity));
                    // Adds this activity to the receiver's static listener list, so mounted and
                    // unmounted events refresh the SD card ring. onDestroy removes it again.
                    SystemBroadcastReceiver.listeners.add(mainActivity);
                    // Premium users get no banner, no interstitial and no splash or app-open ad.
                    if (!CommonUtils.isPremium(billingContext)) {
                        AdBannerLoader.loadAdaptiveBanner(billingContext, mainActivity.binding.layoutAd, mainActivity.getString(R.string.ad_id_banner_home));
                        mainActivity.loadInterstitialAd();
                        // The SHOW_APP_OPEN_AD extra defaults to true when it is absent. In that
                        // case view_match is made visible and a SplashDialogFragment is shown with
                        // a dismiss listener for this activity. A false extra goes straight to the
                        // app-open ad instead.
                        if (mainActivity.getIntent().getBooleanExtra("SHOW_APP_OPEN_AD", true)) {
                            mainActivity.binding.viewMatch.setVisibility(View.VISIBLE);
                            new SplashDialogFragment(new com.quadevio.sdcardfilemanager.DialogDismissListener(mainActivity)).show(mainActivity.getSupportFragmentManager(), SplashDialogFragment.class.getSimpleName());
                        } else {
                            // The application's app-open ad manager, created in MyApplication.onCreate.
                            ((MyApplication) billingContext.getApplication()).showAdIfAvailable(billingContext, new DefaultAdCallback());
                        }
                    }
                }
            };
            Class<?> cls;
            DialogFragment fragment;
            // Below API 30 the two runtime storage permissions decide access; from API 30
            // all-files access does.
            if (Build.VERSION.SDK_INT < 30) {
                String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                boolean allGranted = true;
                int index = 0;
                // Stops at the first permission not granted, so allGranted stays true only when
                // both are granted.
                while (true) {
                    if (index >= 2) {
                        break;
                    }
                    if (ContextCompat.checkSelfPermission(activity, permissions[index]) != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                    index++;
                }
                if (allGranted) {
                    navigationCallback.onNavigate();
                    return;
                }
                cls = PermissionDialogFragment.class;
                // An existing dialog with this tag, such as one the fragment manager restored
                // after recreation, is left alone instead of adding a second one.
                if (fragmentManager.findFragmentByTag(PermissionDialogFragment.class.getSimpleName()) != null) {
                    return;
                }
                // PermissionsHandler receives the navigation callback so setup can continue from
                // the dialog.
                fragment = new PermissionDialogFragment(permissionInfo, permissions, new PermissionsHandler(navigationCallback));
            } else {
                // Already holding all-files access skips the dialog.
                if (Environment.isExternalStorageManager()) {
                    navigationCallback.onNavigate();
                    return;
                }
                cls = AllFilesAccessDialog.class;
                if (fragmentManager.findFragmentByTag(AllFilesAccessDialog.class.getSimpleName()) != null) {
                    return;
                }
                fragment = new AllFilesAccessDialog(allFilesAccessInfo, new AllFilesAccessHandler(navigationCallback));
            }
            // Tagged with the class's simple name, the same tag checked above.
            fragment.show(fragmentManager, cls.getSimpleName());
            return;
        }
        // Reached only after a break; the exception names the resource whose lookup failed.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // Removes this activity from the static listener list before teardown; otherwise the list
        // would keep a reference to the destroyed activity.
        SystemBroadcastReceiver.listeners.remove(this);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // After a return from background, a non-premium user gets an app-open ad. AdStateListener
        // clears skipNextInterstitial when that ad closes, so the next tile tap does not follow it
        // with an interstitial. For premium users the flag stays set.
        if (!CommonUtils.isPremium(this.self) && returnedFromBackground) {
            returnedFromBackground = false;
            Application application = getApplication();
            if (!(application instanceof MyApplication)) {
                return;
            }
            ((MyApplication) application).showAdIfAvailable(this.self, new AdStateListener());
        }
        super.onResume();
    }

    /**
     * Only the mounted and unmounted events do work in this activity; the other media callbacks
     * are left empty.
     */
    @Override
    public final void onMediaUnmountable() {
    }

    @Override
    public final void onMediaBadRemoval() {
    }

    @Override
    public final void onMediaRemoved() {
    }

    @Override
    public final void onMediaNofs() {
    }

    @Override
    public final void onMediaScannerFinished() {
    }

    @Override
    public final void onMediaChecking() {
    }

    @Override
    public final void onMediaButton() {
    }

    @Override
    public final void onMediaScannerStarted() {
    }

    @Override
    public final void onMediaScannerScanFile() {
    }

    @Override
    public final void onMediaEject() {
    }

    /**
     * Sets the phone text from FileUtils.getStorageUsage, then animates the ring from the total
     * and used bytes of the external storage root, where used is total minus free. Example: a
     * 128000000000-byte total with 32000000000 bytes free passes 128000000000 and 96000000000 to
     * computePercent.
     */
    public final void updatePhoneStorage() {
        this.binding.tvPhoneInfo.setText(FileUtils.getStorageUsage());
        File file = new File(FileUtils.getExternalStoragePath());
        long totalSpace = file.getTotalSpace();
        this.binding.pbPhone.setProgressWithAnimation(ImageLoader.computePercent(totalSpace, totalSpace - file.getFreeSpace()));
    }

    /**
     * Works like the phone ring but for the SD card, and sets the ring to 0 when no root path is
     * found or when the root does not exist or cannot be read. The info text is set first in every
     * case.
     */
    public final void updateSdCardStorage() {
        this.binding.tvSDCardInfo.setText(FileUtils.getSdCardUsage(this.self));
        if (CommonUtils.isEmpty(FileUtils.getSdCardRootPath())) {
            this.binding.pbSDCard.setProgressWithAnimation(0.0f);
            return;
        }
        File file = new File(FileUtils.getSdCardRootPath());
        if (!(file.exists() && file.canRead())) {
            this.binding.pbSDCard.setProgressWithAnimation(0.0f);
            return;
        }
        this.binding.pbSDCard.setProgressWithAnimation(ImageLoader.computePercent(file.getTotalSpace(), file.getTotalSpace() - file.getFreeSpace()));
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Every context the activity builds on passes through LocaleHelper.setAppLocale first, so
        // resources loaded later come from the context it returns.
        super.attachBaseContext(LocaleHelper.setAppLocale(context, ""));
    }

    @Override
    public final void onMediaMounted() {
        // Refreshes the SD card text and ring when a card is mounted.
        updateSdCardStorage();
    }

    @Override
    public final void onMediaUnmounted() {
        // Refreshes the SD card text and ring when a card is unmounted.
        updateSdCardStorage();
    }

    @Override
    public final void onMediaShared() {
    }

    @Override
    public final void onStop() {
        // Marks the app as having gone to the background; onResume uses this to decide whether to
        // show an app-open ad.
        returnedFromBackground = true;
        super.onStop();
    }

}
