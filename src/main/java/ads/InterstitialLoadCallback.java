package ads;


import com.quadevio.sdcardfilemanager.InterstitialShowCallback;
import com.quadevio.sdcardfilemanager.MainActivityCallback;

public final class InterstitialLoadCallback extends j4.b_2 {
	public final MainActivityCallback owner;

	@Override
	public final void onAdLoaded(final Object loadedAd) {
		// Both casts hold because the only constructor stores a MainActivityCallback. The ad is
		// saved on the activity before its callback is attached.
		final j4.a_2 currentAd = (j4.a_2) loadedAd;
		final MainActivityCallback callback = (MainActivityCallback) owner;
		callback.mainActivity.interstitialAd = currentAd;
		currentAd.setFullScreenContentCallback(new InterstitialShowCallback());
	}

	public InterstitialLoadCallback(final MainActivityCallback callback) {
		owner = callback;
	}
}
