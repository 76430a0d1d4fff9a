/*
 * A no-op ConsentCallback for callers that need no follow-up when consent handling ends.
 */
package consent;

import com.quadevio.sdcardfilemanager.ConsentManager;

/**
 * The consent request's end needs nothing more.
 */
public final class DefaultConsentCallback implements ConsentManager.ConsentCallback {

	@Override
	public final void onConsentFinished() {
	}
}
