/*
 * Handles the create action of the new-text-file dialog. It builds a path from the dialog's folder
 * and the typed name. If that path already exists, it shakes the name field, shows a toast and
 * keeps the dialog open. Otherwise it writes the body text to a new file, passes that file to the
 * dialog's callback, hides the keyboard and dismisses.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quadevio.sdcardfilemanager.R;
import common.StringUtils;
import app.media.util.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public final class CreateFileClickListener implements android.view.View.OnClickListener {

    public CreateFileClickListener(NewTextFileDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        androidx.activity.ClickUtils.preventDoubleClick(v);
        String fileName = fragment.binding.etFileName.getText().toString();
        // The name is used as typed, not trimmed, so leading or trailing spaces become part of the
        // file name.
        File newFile = new File(StringUtils.concat(new StringBuilder().append(fragment.folder.getPath()), File.separator, fileName));

        // An existing name leaves the dialog open so the user can edit the name and try again.
        if (newFile.exists()) {
            Animation shake = AnimationUtils.loadAnimation(fragment.activity, R.anim.shake);
            fragment.binding.etFileName.startAnimation(shake);
            androidx.activity.FileIconUtils.showShortToast(fragment.activity, fragment.getString(R.string.file_existed));
        }
        else {
            try {
                File newTextFile = new File(fragment.folder.getAbsolutePath() + "/" + fileName);
                // The file was just checked as absent, so append mode creates it.
                // Try-with-resources closes the writer even if append or flush throws.
                try (Writer writer = new FileWriter(newTextFile, true)) {
                    writer.append(new String(fragment.binding.etFileBody.getText().toString())).flush();
                }

                // The callback runs only after the body has been written and the writer closed.
                fragment.fileCallback.onFileSelected(newTextFile);

                FileUtils.hideKeyboard(fragment.activity, fragment.binding.etFileName);
                fragment.dismiss();
            }
            catch (IOException e) {
                // A write failure shows the exception message, and the callback is not called.
                androidx.activity.FileIconUtils.showLongToast(fragment.activity, e.getMessage());
            }
            // Runs after a failure too; on success dismiss() has already been called once above.
            fragment.dismiss();
        }
    }

    public final NewTextFileDialogFragment fragment;
}
