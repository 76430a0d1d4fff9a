/*
 * Receives a loaded interstitial, stores it in the interstitialAd field of the main activity
 * reached through the owning MainActivityCallback, and attaches a new InterstitialShowCallback to
 * it.
 */
package ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.quadevio.sdcardfilemanager.InterstitialShowCallback;
import com.quadevio.sdcardfilemanager.MainActivityCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
	public final MainActivityCallback owner;

	@Override
	public final void onAdLoaded(final Object loadedAd) {
		// The ad is saved on the activity before its callback is attached.
		final InterstitialAd currentAd = (InterstitialAd) loadedAd;
		owner.mainActivity.interstitialAd = currentAd;
		currentAd.setFullScreenContentCallback(new InterstitialShowCallback());
	}

	public InterstitialLoadCallback(final MainActivityCallback callback) {
		owner = callback;
	}
}
