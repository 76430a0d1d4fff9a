/*
 * Keeps the dialog's right toolbar icon enabled only while the file-name field holds non-blank
 * text. Only afterTextChanged has a body.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.media.util.FileUtils;
import views.ViewHelper;

public final class FileNameTextWatcher implements TextWatcher {

    public FileNameTextWatcher(NewTextFileDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        final NewTextFileDialogFragment fragment = this.fragment;
        // Trimming makes a name of only spaces count as empty, so "   " disables the icon while "
        // a " enables it.
        fragment.rightIcon.setEnabled(!FileUtils.isEmpty(fragment.binding.etFileName.getText().toString().trim()));
        // Called after setEnabled so the icon's look follows its new enabled state.
        ViewHelper.refreshEnabledState(fragment.rightIcon);
    }

    public final NewTextFileDialogFragment fragment;
}
