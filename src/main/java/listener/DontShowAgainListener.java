/*
 * Writes CONFIRM_EXIT as false and only then finishes MainActivity, so the setting is stored
 * before the activity closes. The key string must match the one read where the exit confirmation
 * is decided.
 */
package listener;

import android.view.View;

import com.quadevio.sdcardfilemanager.MainActivity;

import prefs.Preferences;

/**
 * "Don't show this again" of the exit confirmation: turns the confirmation off and leaves the
 * app, so the next back press leaves at once.
 */
public final class DontShowAgainListener implements View.OnClickListener {

    public final MainActivity activity;

    public DontShowAgainListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Preferences.putBoolean(activity, "CONFIRM_EXIT", false);
        activity.finish();
    }
}
