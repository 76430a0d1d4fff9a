/*
 * Receives the end of an ad shown through MyApplication: completion clears the splash's handler
 * and dismisses it, and closing resets MainActivity's skipNextInterstitial flag.
 */
package app.ui;

import com.quadevio.sdcardfilemanager.MainActivity;
import com.quadevio.sdcardfilemanager.MyApplication;

public final class InterstitialCallback implements MyApplication.OnShowAdCompleteListener {
	public final AdLoadHandler owner;
	
	public InterstitialCallback(AdLoadHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onAdCompleted() {
		// A null handler also stops ProgressUpdater from reposting itself.
		owner.owner.handler = null;
		owner.owner.dismiss();
	}

	@Override
	public void onAdClosed() {
		MainActivity.skipNextInterstitial = false;
	}
}
