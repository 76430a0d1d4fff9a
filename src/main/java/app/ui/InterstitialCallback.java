package app.ui;

import com.quadevio.sdcardfilemanager.MainActivity;
import com.quadevio.sdcardfilemanager.MyApplication;

public final class InterstitialCallback implements MyApplication.AppCloseCallback {
	public final AdLoadHandler owner;
	
	public InterstitialCallback(AdLoadHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onAdClosed() {
		// Clearing the handler also stops ProgressUpdater from reposting.
		owner.owner.handler = null;
		owner.owner.dismissAd(false, false);
	}

	@Override
	public void onAdCleared() {
		// Resets the flag once the ad is cleared.
		MainActivity.skipNextInterstitial = false;
	}
}
