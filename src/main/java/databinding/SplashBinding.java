/*
 * Holds the splash dialog's views: the logo, name and description texts, a rounded horizontal
 * progress bar, and two RelativeLayouts, root and rootLayout, kept apart. Fields are final and set
 * once. Nothing here inflates views or advances the progress bar, so the caller drives it.
 */
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flashsdk.view.roundedhorizontalprogress.RoundedHorizontalProgressBar;

/**
 * The views of layout/dialog_splash.xml.
 * Built by SplashDialogFragment from the views it looks up.
 */
public final class SplashBinding {
    public final RelativeLayout root;
    public final ImageView ivAppLogo;
    public final RelativeLayout rootLayout;
    public final RoundedHorizontalProgressBar progressBar;
    public final TextView tvAppName;
    public final TextView tvDescription;

    public SplashBinding(RelativeLayout root, ImageView ivAppLogo, RelativeLayout rootLayout,
            RoundedHorizontalProgressBar progressBar, TextView tvAppName, TextView tvDescription) {
        this.root = root;
        this.ivAppLogo = ivAppLogo;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.tvAppName = tvAppName;
        this.tvDescription = tvDescription;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
