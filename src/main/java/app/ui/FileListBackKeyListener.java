/*
 * Key listener for the file list's dialog that turns the Back key's release into clearing the
 * fragment's selection, acting on the fragment given at construction.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class FileListBackKeyListener implements DialogInterface.OnKeyListener {
    public final FileListFragment fileDialog;

    public FileListBackKeyListener(FileListFragment fileDialog) {
        this.fileDialog = fileDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts once per Back press, on release. Returning true stops the dialog's own Back
        // handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            // False leaves every other key, and the Back press itself, to the dialog's default
            // handling.
            return false;
        }

        FileListFragment.clearSelection(fileDialog);

        return true;
    }
}
