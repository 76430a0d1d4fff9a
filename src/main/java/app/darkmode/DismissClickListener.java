/*
 * Closes the settings dialog from the title toolbar's click, calling ClickUtils.preventDoubleClick
 * on the view first.
 */
package app.darkmode;

import android.view.View;

import androidx.activity.ClickUtils;

public final class DismissClickListener implements View.OnClickListener {

    public final SettingsFragment fragment;

    @Override
    public void onClick(View view) {
        ClickUtils.preventDoubleClick(view);
        fragment.dismiss();
    }

    public DismissClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
