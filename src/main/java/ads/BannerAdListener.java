package ads;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import z3.g_2;
import z3.j_2;

/**
 * Clears the slot and collapses its height to 0 on an error callback; d swaps whatever the slot
 * shows for the ad view.
 */
public final class BannerAdListener extends z3.c_2 {
	public final FrameLayout layout;
	public final g_2 adView;
	public final boolean collapseOnFail = true;

	public BannerAdListener(final FrameLayout layout, final g_2 adView) {
		this.layout = layout;
		this.adView = adView;
	}

	@Override
	public final void b(@NonNull final j_2 error) {
		if (collapseOnFail) {
			layout.removeAllViews();
			final ViewGroup.LayoutParams params = layout.getLayoutParams();
			params.height = 0;
			layout.requestLayout();
		}
	}

	@Override
	public final void d() {
		layout.removeAllViews();
		layout.addView(adView);
	}
}
