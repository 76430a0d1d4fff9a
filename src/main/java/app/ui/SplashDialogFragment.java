/*
 * Builds the splash dialog. It binds and styles its views, keeps the screen on while it lives,
 * starts a progress updater after 100 ms, starts loading an app-open ad when the application is
 * MyApplication, and schedules AdTimeoutRunnable after 10 seconds. The screen-on flag is cleared
 * in onDestroy, and onDismiss tells the listener before the base class runs.
 */
package app.ui;

import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.media.util.DialogFactory;
import com.quadevio.sdcardfilemanager.MyApplication;
import com.quadevio.sdcardfilemanager.R;
import com.flashsdk.view.roundedhorizontalprogress.RoundedHorizontalProgressBar;
import databinding.SplashBinding;
import app.media.util.FileUtils;
import fileops.ThemeStyler;
import fileops.ImageLoader;
import app.listener.DismissCallback;

public final class SplashDialogFragment extends androidx.fragment.app.DialogFragment {

    /**
     * Callback told whenever the dialog is dismissed, through onDismiss.
     */
    public final DismissCallback listener;

    public SplashBinding binding;

    public androidx.fragment.app.FragmentActivity hostActivity;

    /**
     * Created only on the first onCreateDialog run, so a later run does not start a second
     * progress chain.
     */
    public android.os.Handler handler;

    public Dialog dialog;

    public boolean dismissed = false;

    @Override
    public void onDestroy() {
        if (dialog.getWindow() != null)
            dialog.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    public SplashDialogFragment(DismissCallback listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        hostActivity = requireActivity();

        dialog = DialogFactory.createAnimatedDialog(hostActivity);

        if (dialog.getWindow() != null)
            dialog.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_splash, null, false);

        // Binds the splash views; a missing one ends in the exception below
        int missingId = R.id.iv_app_logo;
        // Views are looked up in order: logo, progress bar, app name, description. missingId is
        // advanced before each next lookup, so if tv_app_name is absent the exception names
        // tv_app_name.
        ImageView logo = (ImageView) androidx.activity.FileIconUtils.findDescendantById(view, R.id.iv_app_logo);
        if (logo != null) {
            RelativeLayout layout = (RelativeLayout) view;
            missingId = R.id.progress_bar;
            RoundedHorizontalProgressBar progressBar = (RoundedHorizontalProgressBar)
                    androidx.activity.FileIconUtils.findDescendantById(view, R.id.progress_bar);
            if (progressBar != null) {
                missingId = R.id.tv_app_name;
                TextView appName = (TextView) androidx.activity.FileIconUtils.findDescendantById(view, R.id.tv_app_name);
                if (appName != null) {
                    missingId = R.id.tv_description;
                    TextView description = (TextView) androidx.activity.FileIconUtils.findDescendantById(view, R.id.tv_description);
                    if (description != null) {
                        // The inflated RelativeLayout serves both as the binding's root and as
                        // rootLayout, which is then used for the background color.
                        binding = new SplashBinding(layout, logo, layout, progressBar, appName, description);

                        dialog.setContentView(layout);

                        dialog.setOnKeyListener(new SplashBackKeyListener());

                        dialog.show();

                        ImageLoader.loadResource(hostActivity,
                               R.drawable.ic_launcher_365, binding.ivAppLogo,false);

                        androidx.activity.ClickUtils.startAnimation(hostActivity, binding.ivAppLogo,R.anim.zoom_enter);

                        long start = System.currentTimeMillis();

                        // Progress updates start 100 ms after display. ProgressUpdater receives
                        // the start time taken just above.
                        if (handler == null) {
                            handler = new Handler();
                            handler.postDelayed(new ProgressUpdater(this,start), 100);
                        }

                        ThemeStyler.styleBackgroundColor( hostActivity, binding.rootLayout);
                        ThemeStyler.styleTextColors( hostActivity, binding.tvAppName);
                        ThemeStyler.styleGrayText( hostActivity, binding.tvDescription);
                        // The track uses border in a light theme and border_dark otherwise, while
                        // the filled part takes the accent color.
                        binding.progressBar.getProgressDrawable().setTint(
                                hostActivity.getColor( FileUtils.isLightTheme(hostActivity) ? R.color.border : R.color.border_dark));

                        binding.progressBar.setProgressTintList
                                (android.content.res.ColorStateList.valueOf(
                                        FileUtils.getAccentColor(hostActivity)));

                        Application app = hostActivity.getApplication();

                        // The ad is requested only when the application is MyApplication, whose
                        // manager receives an AdLoadHandler for this fragment.
                        if (app instanceof MyApplication) {

                            MyApplication myApp = (MyApplication) app;

                            myApp.appOpenAdManager.loadAd(hostActivity, new AdLoadHandler(this));
                        }

                        // Posted unconditionally on a fresh Handler, so AdTimeoutRunnable runs
                        // about 10 seconds later whether or not an ad load was started.
                        new Handler().postDelayed(new AdTimeoutRunnable(this), 10000);

                        return dialog;
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The exception carries the full resource name
        // of missingId.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        // The listener is notified before the base class handles the dismissal.
        listener.onDismiss();
        super.onDismiss(dialog);
    }
}
