package app.darkmode;

import android.view.View;

import prefs.Preferences;

public final class ConfirmRestartClickListener implements View.OnClickListener {
    public final LanguageDialogFragment fragment;

    public ConfirmRestartClickListener(LanguageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // This saves the same way as ApplyLanguageClickListener, but the intent is handed to startActivity
        // without the SHOW_APP_OPEN_AD extra.
        Preferences.putBoolean(fragment.activity, "SET_APP_LANGUAGE", false);
        Preferences.putString(fragment.activity, "APP_LANGUAGE_ID", fragment.languageCode);
        fragment.activity.finish();
        fragment.startActivity(fragment.activity.getIntent());
    }
}
