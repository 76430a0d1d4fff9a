/*
 * Handles the dismissal of a dialog shown from MainActivity. It hides the viewMatch view, shows
 * the language picker while the SET_APP_LANGUAGE preference is true (default true), and then
 * requests consent through the shared ConsentManager.
 */
package com.quadevio.sdcardfilemanager;

import android.view.View;

import consent.DefaultConsentCallback;

import app.media.util.DialogFactory;

import app.darkmode.LanguageDialogFragment;

import app.listener.DismissCallback;

import prefs.Preferences;

public final class DialogDismissListener implements DismissCallback {
	
	public final MainActivity activity;
	
	public DialogDismissListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		activity.binding.viewMatch.setVisibility(View.GONE);
		if (Preferences.getBoolean(activity, "SET_APP_LANGUAGE", true)) {
			// The class's simple name is both the lookup tag and the show tag, so repeated
			// dismissals never stack a second language dialog.
			if (DialogFactory.isFragmentMissing(activity.getSupportFragmentManager(), LanguageDialogFragment.class.getSimpleName())) {
				new LanguageDialogFragment(true).show(activity.getSupportFragmentManager(), LanguageDialogFragment.class.getSimpleName());
			}
		}
		if (ConsentManager.instance == null) {
			ConsentManager.instance = new ConsentManager(activity);
		}
		// Consent is requested on every dismissal, whether or not the language dialog was shown.
		ConsentManager.instance.requestConsent(activity, new DefaultConsentCallback());
	}
	
	@Override
	public final void onOpen() {
	}
}
