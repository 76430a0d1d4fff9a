/*
 * Static helpers that style and fill a shared header layout. Each method looks up its views by id
 * inside the given header and applies ThemeStyler's background, accent-icon and text-color
 * styling. It then sets icons, click listeners and the title as that variant needs.
 * setupMainToolbar uses iv_header_1 and iv_header_2, while the other methods use iv_left, iv_right
 * and tv_title. Only setupOptionalToolbar tolerates a missing header or missing views.
 */
package ui.toolbar;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.media.util.AppLabelUtils;
import com.quadevio.sdcardfilemanager.MainActivity;
import com.quadevio.sdcardfilemanager.R;

import fileops.ThemeStyler;

public final class ToolbarHelper {

    /**
     * Both icons and both listeners come from the caller, and the title is set as given. Of the
     * methods here, only this one gives iv_right an image and a listener.
     */
    public static void setupToolbar(
            Activity activity,
            View headerView,
            int leftIconResId,
            View.OnClickListener leftIconClickListener,
            int rightIconResId,
            View.OnClickListener rightIconClickListener,
            String titleText) {

        ImageView ivLeft = headerView.findViewById(R.id.iv_left);
        ImageView ivRight = headerView.findViewById(R.id.iv_right);
        TextView tvTitle = headerView.findViewById(R.id.tv_title);

        ThemeStyler.styleHeaderBackground(activity, headerView);
        ThemeStyler.styleAccentIcon(activity, ivLeft);
        ThemeStyler.styleAccentIcon(activity, ivRight);
        ThemeStyler.styleTextColors(activity, tvTitle);

        ivLeft.setImageResource(leftIconResId);
        ivLeft.setOnClickListener(leftIconClickListener);

        ivRight.setImageResource(rightIconResId);
        ivRight.setOnClickListener(rightIconClickListener);

        tvTitle.setText(titleText);
    }

    /**
     * The left icon is a fixed drawable resource and the title is the app label from
     * AppLabelUtils, so callers supply only the click handler. iv_right is styled, but its image
     * and listener are left as they were.
     */
    public static void setupBackToolbar(Activity activity,
                                        View headerView,
                                        View.OnClickListener leftIconClickListener) {
        ImageView ivLeft = headerView.findViewById(R.id.iv_left);
        ImageView ivRight = headerView.findViewById(R.id.iv_right);
        TextView tvTitle = headerView.findViewById(R.id.tv_title);

        ThemeStyler.styleHeaderBackground(activity, headerView);
        ThemeStyler.styleAccentIcon(activity, ivLeft);
        ThemeStyler.styleAccentIcon(activity, ivRight);
        ThemeStyler.styleTextColors(activity, tvTitle);

        ivLeft.setImageResource(2131230977);
        ivLeft.setOnClickListener(leftIconClickListener);

        String appName = AppLabelUtils.getAppLabel(activity);
        tvTitle.setText(appName);
    }

    /**
     * Same as setupBackToolbar, but with a different fixed left icon and a title supplied by the
     * caller.
     */
    public static void setupTitleToolbar(Activity activity,
                                         View headerView,
                                         View.OnClickListener leftIconClickListener, String title) {

        ImageView ivLeft = headerView.findViewById(R.id.iv_left);
        ImageView ivRight = headerView.findViewById(R.id.iv_right);
        TextView tvTitle = headerView.findViewById(R.id.tv_title);

        ThemeStyler.styleHeaderBackground(activity, headerView);
        ThemeStyler.styleAccentIcon(activity, ivLeft);
        ThemeStyler.styleAccentIcon(activity, ivRight);
        ThemeStyler.styleTextColors(activity, tvTitle);

        ivLeft.setImageResource(2131230948);
        ivLeft.setOnClickListener(leftIconClickListener);

        tvTitle.setText(title);
    }

    public static void setupOptionalToolbar(FragmentActivity activity, View headerView) {
        // A null header makes this a no-op. The background is styled before the children are
        // looked up, so it is applied even when they are missing.
        if (headerView != null) {
            ThemeStyler.styleHeaderBackground(activity, headerView);

            ImageView ivLeft = headerView.findViewById(R.id.iv_left);
            ImageView ivRight = headerView.findViewById(R.id.iv_right);
            TextView tvTitle = headerView.findViewById(R.id.tv_title);

            // All three views must be found; if even one id is missing, icon and text styling are
            // skipped for the other two as well.
            if (ivLeft != null && ivRight != null && tvTitle != null) {
                ThemeStyler.styleAccentIcon(activity, ivLeft);
                ThemeStyler.styleAccentIcon(activity, ivRight);
                ThemeStyler.styleTextColors(activity, tvTitle);
            }
        }
    }

    /**
     * Setup toolbar for MainActivity header
     */
    public static void setupMainToolbar(MainActivity activity, View headerView) {
        // Only styling is applied here; no icon, listener or title text is set. Unlike
        // setupOptionalToolbar, no view is checked for null.
        TextView tvTitle = headerView.findViewById(R.id.tv_title);
        ImageView ivHeader1 = headerView.findViewById(R.id.iv_header_1);
        ImageView ivHeader2 = headerView.findViewById(R.id.iv_header_2);

        ThemeStyler.styleHeaderBackground(activity, headerView);
        ThemeStyler.styleAccentIcon(activity, ivHeader1);
        ThemeStyler.styleAccentIcon(activity, ivHeader2);
        ThemeStyler.styleTextColors(activity, tvTitle);
    }
}
