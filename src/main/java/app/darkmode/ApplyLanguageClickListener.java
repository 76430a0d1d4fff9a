/*
 * Saves the language picked in a LanguageDialogFragment and restarts its activity at once, with no
 * confirmation step.
 */
package app.darkmode;

import android.view.View;

import androidx.activity.ClickUtils;

import prefs.Preferences;

public final class ApplyLanguageClickListener implements View.OnClickListener {
    public final LanguageDialogFragment fragment;

    public ApplyLanguageClickListener(LanguageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickUtils.preventDoubleClick(view);
        // fragment.languageCode holds the last row tapped in the list, or the language already in
        // use if no row was tapped.
        Preferences.putBoolean(fragment.activity, "SET_APP_LANGUAGE", false);
        Preferences.putString(fragment.activity, "APP_LANGUAGE_ID", fragment.languageCode);
        fragment.activity.finish();
        // The extra is added after finish, on the intent that is then handed to startActivity.
        fragment.activity.getIntent().putExtra("SHOW_APP_OPEN_AD", false);
        // startActivity is called on the fragment with the intent that launched the activity, so
        // the same screen opens again.
        fragment.startActivity(fragment.activity.getIntent());
    }
}
