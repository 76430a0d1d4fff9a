package consent;

import android.app.Activity;

import com.quadevio.sdcardfilemanager.ConsentManager;

import l5.d1_2;

/**
 * Hears that the consent information is up to date. No consent form is left to show then, so the
 * request is finished.
 */
public final class ConsentSuccessListener implements d1_2.OnConsentInfoUpdateSuccessListener {

	public final Activity activity;
	public final ConsentManager.ConsentCallback callback;

	public ConsentSuccessListener(Activity activity, ConsentManager.ConsentCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public final void onConsentInfoUpdateSuccess() {
		callback.onConsentFinished();
	}
}
