/*
 * Sets the alpha, translation and scale of each photo viewer page from its position relative to
 * the current page, where 0 is centred and ±1 is one full page away.
 */
package app.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transition of the photo viewer's pager, set with reversed drawing order: the page leaving
 * to the left slides away as usual, the page coming from the right stays in place beneath it,
 * fading in and growing from 75% to full size.
 */
public final class PagerTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.75F;

    @Override
    public final void transformPage(View page, float position) {
        if (position <= 0.0F || position >= 1.0F) {
            // Off screen, the current page or the one leaving to the left: the default slide.
            page.setAlpha(position <= -1.0F || position >= 1.0F ? 0.0F : 1.0F);
            page.setTranslationX(0.0F);
            page.setScaleX(1.0F);
            page.setScaleY(1.0F);
        } else {
            // Counters the slide so the page stays in place while it fades and grows.
            page.setAlpha(1.0F - position);
            // Shifting by width × -position cancels the pager's own offset: at position 0.4 on a
            // 1000 px page the shift is -400 px.
            page.setTranslationX(page.getWidth() * -position);
            // Scale grows as position falls toward 0. At 0.5 it is 0.75 + 0.25 × 0.5 = 0.875, at 0
            // it is 1.
            float scale = MIN_SCALE + (1.0F - MIN_SCALE) * (1.0F - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
