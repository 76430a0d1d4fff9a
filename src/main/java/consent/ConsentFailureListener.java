/*
 * Adapts the UMP consent-info failure callback to ConsentCallback: on any failure,
 * onConsentFinished runs, so the caller's flow continues exactly as it does after
 * ConsentSuccessListener's success.
 */
package consent;

import com.quadevio.sdcardfilemanager.ConsentManager;

import com.google.android.ump.ConsentInformation;

/**
 * Hears that the consent information could not be updated; the request is finished all the same.
 */
public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {

	public final int kind;
	public final ConsentManager.ConsentCallback callback;

	public ConsentFailureListener(int kind, ConsentManager.ConsentCallback callback) {
		this.kind = kind;
		this.callback = callback;
	}

	@Override
	public final void onConsentInfoUpdateFailure() {
		callback.onConsentFinished();
	}
}
