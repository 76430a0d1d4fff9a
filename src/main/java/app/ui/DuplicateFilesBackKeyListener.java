/*
 * Turns Back in the duplicate-files dialog into a call to
 * DuplicateFilesDialogFragment.clearSelection with the owning fragment. Because the key is
 * consumed, the dialog does not get its default Back handling.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DuplicateFilesBackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts only on release of the back key and consumes that event; other keys and the press
        // itself pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            DuplicateFilesDialogFragment.clearSelection(owner);
            return true;
        }
        return false;
    }

    public DuplicateFilesBackKeyListener(DuplicateFilesDialogFragment owner) {
        this.owner = owner;
    }

    /**
     * Set once in the constructor, and the only state the listener uses.
     */
    public final DuplicateFilesDialogFragment owner;
}
