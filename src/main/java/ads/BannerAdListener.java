package ads;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdListener;

/**
 * Clears the slot and collapses its height to 0 on an error callback; onAdLoaded swaps whatever the slot
 * shows for the ad view.
 */
public final class BannerAdListener extends AdListener {
	public final FrameLayout layout;
	public final AdView adView;
	public final boolean collapseOnFail = true;

	public BannerAdListener(final FrameLayout layout, final AdView adView) {
		this.layout = layout;
		this.adView = adView;
	}

	@Override
	public final void onAdFailedToLoad(@NonNull final LoadAdError error) {
		if (collapseOnFail) {
			layout.removeAllViews();
			final ViewGroup.LayoutParams params = layout.getLayoutParams();
			params.height = 0;
			layout.requestLayout();
		}
	}

	@Override
	public final void onAdLoaded() {
		layout.removeAllViews();
		layout.addView(adView);
	}
}
