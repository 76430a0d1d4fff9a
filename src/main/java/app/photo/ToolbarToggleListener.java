/*
 * Attached in PhotoBrowserDialogFragment.onCreateDialog to the pinch image view; it reads the
 * fragment's header, footer and activity, so those must be set before the first click.
 */
package app.photo;

import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Fades the header and footer out when shown, and in when hidden.
 */
public final class ToolbarToggleListener implements View.OnClickListener {
    public final PhotoBrowserDialogFragment fragment;

    public ToolbarToggleListener(PhotoBrowserDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Only the header's visibility decides, and the footer matches it because both listeners
        // here switch the two together.
        if (this.fragment.header.getVisibility() == View.VISIBLE) {
            this.fragment.header.startAnimation(AnimationUtils.loadAnimation(this.fragment.activity, android.R.anim.fade_out));
            this.fragment.header.setVisibility(View.GONE);
            this.fragment.footer.startAnimation(AnimationUtils.loadAnimation(this.fragment.activity, android.R.anim.fade_out));
            this.fragment.footer.setVisibility(View.GONE);
            return;
        }
        // The views are made visible before the fade-in starts, whereas fading out starts the
        // animation before hiding them.
        this.fragment.header.setVisibility(View.VISIBLE);
        this.fragment.header.startAnimation(AnimationUtils.loadAnimation(this.fragment.activity, android.R.anim.fade_in));
        this.fragment.footer.setVisibility(View.VISIBLE);
        this.fragment.footer.startAnimation(AnimationUtils.loadAnimation(this.fragment.activity, android.R.anim.fade_in));
    }
}
