package app.darkmode;

import android.view.View;

import androidx.activity.a0_2;

/**
 * Click handler given to the settings toolbar by SettingsFragment.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final SettingsFragment fragment;

    @Override
    public void onClick(View view) {
        a0_2.g(view);
        fragment.dismiss();
    }

    public DismissClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
