package app.ui;

import android.view.View;

import app.media.util.FileUtils;

public final class KeyboardHideClickListener implements android.view.View.OnClickListener {

    public KeyboardHideClickListener(NewTextFileDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        androidx.activity.ClickUtils.preventDoubleClick(v);
        // Hides the soft keyboard raised for the file-name field, then calls dismiss() on the fragment.
        FileUtils.hideKeyboard(fragment.activity, fragment.binding.etFileName);
        fragment.dismiss();
    }

    public final NewTextFileDialogFragment fragment;
}
