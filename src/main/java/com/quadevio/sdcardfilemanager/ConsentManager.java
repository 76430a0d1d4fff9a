/*
 * Starts a consent-information update for MainActivity and reports the outcome to a
 * ConsentCallback through ConsentSuccessListener or ConsentFailureListener. The consent
 * information object is fetched once, in the constructor, and reused for each request.
 * DialogDismissListener keeps one shared instance in the static field.
 */
package com.quadevio.sdcardfilemanager;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentRequestParameters;

import consent.ConsentFailureListener;
import consent.ConsentSuccessListener;

import l5.d1_2;
import l5.g1_2;
import l5.h1_2;
import l5.s;

public final class ConsentManager {

	public interface ConsentCallback {
		void onConsentFinished();
	}

	/**
	 * Created lazily the first time DialogDismissListener handles a dismissal, then reused on
	 * later dismissals.
	 */
	public static ConsentManager instance;

	public final d1_2 consentInformation;

	public ConsentManager(MainActivity context) {
		consentInformation = s.a(context).b();
	}

	public final void requestConsent(final MainActivity activity, final ConsentCallback callback) {
	
		// The debug settings are built without any options being set on the builder.
		ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity).build();
		ConsentRequestParameters.Builder paramsBuilder = new ConsentRequestParameters.Builder();
		paramsBuilder.a = debugSettings;
		ConsentRequestParameters params = new ConsentRequestParameters(paramsBuilder);

		ConsentSuccessListener successListener = new ConsentSuccessListener(activity, callback);
		// The failure listener shares the same callback, so the caller is called back the same way
		// whether the update succeeds or fails.
		ConsentFailureListener failureListener = new ConsentFailureListener(0, callback);
		// Mark a request as in progress, then run the update on the loader's executor.
		synchronized (consentInformation.c) {
			consentInformation.d = true;
		}
		h1_2 loader = consentInformation.b;
		loader.c.execute(new g1_2(loader, activity, params, successListener, failureListener));
	}
}
