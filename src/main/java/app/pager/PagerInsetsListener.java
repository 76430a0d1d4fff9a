package app.pager;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.ViewCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * This class updates all of the children of a {@link ViewPager} with the provided window insets.
 */
public final class PagerInsetsListener implements OnApplyWindowInsetsListener {

    /**
     * The {@link ViewPager} to target.
     */
    public final ViewPager pager;

    // Rectangle to store the insets.
    public final Rect insets;

    /**
     * Children receive the insets the pager left. The result reports, per side, the smallest inset
     * any child left, so a side counts as consumed if any child consumed it.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {

        /*
         * First let the ViewPager itself try and consume them...
         */
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view,
                windowInsets);

        /*
         * If the ViewPager consumed all insets, return now...
         */
        if (applied.isConsumed()) {
            // Nothing is left to pass on, so the children are not dispatched.
            return applied;
        }

        /*
         * Fill the Rect with the insets left by the ViewPager...
         */
        Rect insets = this.insets;

        // Start from the pager's leftovers so each minimum can only shrink; with no children these
        // are returned unchanged.
        insets.left = applied.getSystemWindowInsetLeft();
        insets.top = applied.getSystemWindowInsetTop();
        insets.right = applied.getSystemWindowInsetRight();
        insets.bottom = applied.getSystemWindowInsetBottom();

        /*
         * Iterate over the ViewPager's children, dispatching the insets
         * and keeping the smallest values they return...
         */
        ViewGroup viewGroup = this.pager;
        int count = viewGroup.getChildCount();
        WindowInsetsCompat result;

        for (int j = 0; j < count; j++) {

            // Every child gets the same insets, not what the previous child returned.
            result =
                    ViewCompat.dispatchApplyWindowInsets(viewGroup.getChildAt(j),
                            applied);

            insets.left = Math.min(result.getSystemWindowInsetLeft(), insets.left);
            insets.top = Math.min(result.getSystemWindowInsetTop(), insets.top);
            insets.right = Math.min(result.getSystemWindowInsetRight(), insets.right);
            insets.bottom = Math.min(result.getSystemWindowInsetBottom(), insets.bottom);
        }

        /*
         * Finally, return the ViewPager's insets replaced by the values gathered above...
         */
        return applied.replaceSystemWindowInsets(
                insets.left,
                insets.top,
                insets.right,
                insets.bottom
        );
    }

    /**
     * @param pager  ViewPager to set the listener for...
     */
    public PagerInsetsListener(ViewPager pager) {
        this.pager = pager;
        // One Rect is reused and overwritten on every call.
        this.insets = new Rect();
    }

}
