/*
 * Click handler that ends a transfer started from search: it closes the search fragment's progress
 * dialog and opens a FileManagerDialog at the external storage root for the fragment's destination
 * and this file.
 */
package app.ui;

import android.view.View;

import app.media.util.DialogFactory;
import app.media.util.FileUtils;

import java.io.File;

public final class SearchDestinationClickListener implements View.OnClickListener {

    public final SearchFragment dialog;
    /**
     * The file handed to the new dialog along with destinationDir and dismissCallback.
     */
    public final File file;

    public SearchDestinationClickListener(SearchFragment searchFragment, File targetFile) {
        dialog = searchFragment;
        file = targetFile;
    }

    @Override
    public final void onClick(View view) {
        // The progress dialog is dismissed whether or not a new dialog opens.
        dialog.progressDialog.dismiss();
        // The class's simple name is the tag for both the check and show, so the two must stay
        // equal.
        if (DialogFactory.isFragmentMissing(dialog.getChildFragmentManager(), FileManagerDialog.class.getSimpleName())) {
            // Uses the child fragment manager, the same one the check above queried, so the check
            // sees dialogs opened here.
            new FileManagerDialog(FileUtils.getExternalStoragePath(), dialog.destinationDir, file, dialog.dismissCallback).show(dialog.getChildFragmentManager(), FileManagerDialog.class.getSimpleName());
        }
    }
}
