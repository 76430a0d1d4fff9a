package app.ui;

import android.view.View;

import utils.FileUtils;

public final class KeyboardHideClickListener implements android.view.View.OnClickListener {

    public KeyboardHideClickListener(NewTextFileDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        androidx.activity.a0_2.g(v);
        // Hides the soft keyboard raised for the file-name field, then calls t0 on the fragment.
        FileUtils.hideKeyboard(fragment.activity, fragment.binding.etFileName);
        fragment.t0(false, false);
    }

    public final NewTextFileDialogFragment fragment;
}
