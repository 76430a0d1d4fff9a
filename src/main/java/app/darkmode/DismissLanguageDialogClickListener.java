/*
 * Closes a LanguageDialogFragment without saving anything; it is the first toolbar action when
 * backEnabled is false.
 */
package app.darkmode;

import android.view.View;

import androidx.activity.ClickUtils;

public final class DismissLanguageDialogClickListener implements View.OnClickListener {
    public final LanguageDialogFragment fragment;

    public DismissLanguageDialogClickListener(LanguageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickUtils.preventDoubleClick(view);
        fragment.dismiss();
    }
}
