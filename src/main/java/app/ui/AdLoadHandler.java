/*
 * Handles the result of an app-open ad load for the splash dialog: a failure, or an Application
 * that is not MyApplication, clears the owner's handler and dismisses it, while success hands the
 * showing to MyApplication.
 */
package app.ui;

import android.app.Application;

import com.quadevio.sdcardfilemanager.MyApplication;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AdLoadHandler extends AppOpenAd.AppOpenAdLoadCallback {
	public final SplashDialogFragment owner;

	public AdLoadHandler(SplashDialogFragment owner) {
		super();
		this.owner = owner;
	}

	// Loading the ad failed
	@Override
	public void onAdFailedToLoad(LoadAdError error) {
		owner.handler = null;
		owner.dismiss();
	}

	// The ad was loaded
	@Override
	public void onAdLoaded(Object response) {
		Application app = owner.hostActivity.getApplication();
		if (!(app instanceof MyApplication)) {
			owner.handler = null;
			owner.dismiss();
			return;
		}
		
		// Set first so AdTimeoutRunnable, which checks this flag, no longer dismisses the splash
		// while the ad is showing.
		owner.dismissed = true;
		((MyApplication)app).showAdIfAvailable(owner.hostActivity, new InterstitialCallback(
			this));
	}
}
