package app.darkmode;

import android.view.View;

import androidx.activity.a0_2;

public final class DismissLanguageDialogClickListener implements View.OnClickListener {
    public final LanguageDialogFragment fragment;

    public DismissLanguageDialogClickListener(LanguageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        a0_2.g(view);
        // Nothing is written to preferences here, so the stored language stays unchanged.
        fragment.dismiss();
    }
}
