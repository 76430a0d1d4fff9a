/*
 * Empties the slot it was built with when a native ad fails to load; unlike BannerAdListener, it
 * leaves the slot's height as it was.
 */
package ads;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdListener;

public final class AdFailureListener extends AdListener {
	public final FrameLayout layout;

	public AdFailureListener(final FrameLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onAdFailedToLoad(@NonNull final LoadAdError error) {
		layout.removeAllViews();
	}
}
