/*
 * Adapts the UMP consent-info success callback to ConsentCallback by calling onConsentFinished.
 * Paired with ConsentFailureListener, both outcomes reach the same callback, so a caller handles
 * only one ending.
 */
package consent;

import android.app.Activity;

import com.quadevio.sdcardfilemanager.ConsentManager;

import com.google.android.ump.ConsentInformation;

/**
 * Hears that the consent information is up to date. No consent form is left to show then, so the
 * request is finished.
 */
public final class ConsentSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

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
