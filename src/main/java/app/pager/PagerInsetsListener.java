package app.pager;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import windowinsets.InsetsDispatcher;
import windowinsets.InsetsListener;
import windowinsets.WindowInsetsData;

/**
 * This class updates all of the children of a {@link ViewPager} with the provided window insets.
 */
public final class PagerInsetsListener implements InsetsListener {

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
    public final WindowInsetsData onApplyInsets(View view, WindowInsetsData windowInsets) {

        /*
         * First let the ViewPager itself try and consume them...
         */
        WindowInsetsData applied = InsetsDispatcher.applyInsets(view,
                windowInsets);

        /*
         * If the ViewPager consumed all insets, return now...
         */
        if (applied.impl.isConsumed()) {
            // Nothing is left to pass on, so the children are not dispatched.
            return applied;
        }

        /*
         * Fill the Rect with the insets left by the ViewPager...
         */
        Rect insets = this.insets;

        // Start from the pager's leftovers so each minimum can only shrink; with no children these
        // are returned unchanged.
        insets.left = applied.getLeft();
        insets.top = applied.getTop();
        insets.right = applied.getRight();
        insets.bottom = applied.getBottom();

        /*
         * Iterate over the ViewPager's children, dispatching the insets
         * and keeping the smallest values they return...
         */
        ViewGroup viewGroup = this.pager;
        int count = viewGroup.getChildCount();
        WindowInsetsData result;

        for (int j = 0; j < count; j++) {

            // Every child gets the same insets, not what the previous child returned.
            result =
                    InsetsDispatcher.dispatchInsets(viewGroup.getChildAt(j),
                            applied);

            insets.left = Math.min(result.getLeft(), insets.left);
            insets.top = Math.min(result.getTop(), insets.top);
            insets.right = Math.min(result.getRight(), insets.right);
            insets.bottom = Math.min(result.getBottom(), insets.bottom);
        }

        /*
         * Finally, return the ViewPager's insets replaced by the values gathered above...
         */
        return applied.replace(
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
