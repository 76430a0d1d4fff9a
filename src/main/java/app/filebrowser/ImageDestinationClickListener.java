/*
 * Click handler for the image dialog. It closes the dialog's progress view, then opens a
 * FileManagerDialog rooted at the external storage path. The picker gets the dialog's
 * destinationDir, this file and its dismissListener.
 */
package app.filebrowser;

import android.view.View;

import app.ui.FileManagerDialog;
import app.media.util.DialogFactory;
import app.media.util.FileUtils;

import java.io.File;

public final class ImageDestinationClickListener implements View.OnClickListener {
    /**
     * The dialog's progress view, child fragment manager, destinationDir and dismissListener are
     * all read at click time, so later changes to them are used.
     */
    public final ImagePickerDialog fragment;
    public final File file;

    public ImageDestinationClickListener(ImagePickerDialog imagePickerDialog, File file) {
        this.fragment = imagePickerDialog;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        // The progress dialog is dismissed even when no new dialog opens.
        this.fragment.progressDialog.dismiss();
        // The dialog opens only when isFragmentMissing reports none with this tag. The same tag is
        // used when showing it.
        if (DialogFactory.isFragmentMissing(this.fragment.getChildFragmentManager(), FileManagerDialog.class.getSimpleName())) {
            // Shown in the image dialog's child fragment manager, which is the same manager the
            // tag check above searches.
            new FileManagerDialog(FileUtils.getExternalStoragePath(), this.fragment.destinationDir, this.file, this.fragment.dismissListener).show(this.fragment.getChildFragmentManager(), FileManagerDialog.class.getSimpleName());
        }
    }
}
