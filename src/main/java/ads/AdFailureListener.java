package ads;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import z3.j_2;

public final class AdFailureListener extends z3.c_2 {
	public final FrameLayout layout;

	public AdFailureListener(final FrameLayout layout) {
		this.layout = layout;
	}

	/**
	 * Only empties the slot; unlike BannerAdListener, the slot keeps its height.
	 */
	@Override
	public final void b(@NonNull final j_2 error) {
		layout.removeAllViews();
	}
}
