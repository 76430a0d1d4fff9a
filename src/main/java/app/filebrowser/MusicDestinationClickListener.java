/*
 * Click handler for the music dialog that picks a destination for one file. The picker opens in
 * the dialog's child fragment manager.
 */
package app.filebrowser;

import android.view.View;

import app.media.util.DialogFactory;
import app.media.util.FileUtils;
import app.ui.FileManagerDialog;

import java.io.File;

// Dismisses the progress dialog and shows the file manager dialog unless it is already shown
public final class MusicDestinationClickListener implements View.OnClickListener {

    public final File targetFile;
    /**
     * The dialog's progress view, fragment manager, destDir and callback are read from this
     * reference at click time.
     */
    public final MusicDialog owner;

    public MusicDestinationClickListener(MusicDialog ref, File file) {
        owner = ref;
        targetFile = file;
    }

    @Override
    public void onClick(View view) {
        // The progress dialog is dismissed even when no picker is opened.
        owner.progressDialog.dismiss();

        // Checks for a fragment with this tag, so repeated clicks do not stack a second picker.
        // The same tag is used when showing.
        if (DialogFactory.isFragmentMissing(owner.getChildFragmentManager(), FileManagerDialog.class.getSimpleName())) {
            // The picker is rooted at external storage and starts in destDir as it is at click
            // time, so later changes to destDir are used.
            String rootPath = FileUtils.getExternalStoragePath();
            File startDir = owner.destDir;

            // The dialog's callback is handed to the picker unchanged.
            new FileManagerDialog(rootPath, startDir, targetFile, owner.callback)
                    .show(owner.getChildFragmentManager(), FileManagerDialog.class.getSimpleName());
        }
    }
}
