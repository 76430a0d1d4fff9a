/*
 * Maps the Back key in the file manager dialog to its on-screen buttons: while the selection
 * header is showing it cancels the selection, otherwise it presses the back button.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

public final class ConfirmKeyListener implements DialogInterface.OnKeyListener {

    public final FileManagerDialog dialog;

    public ConfirmKeyListener(FileManagerDialog fileManagerDialog) {
        dialog = fileManagerDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only the key-up of Back is handled; every other event, including Back's key-down,
        // returns false and is left to the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            View button;
            if (dialog.b.headerFileSelected.getVisibility() == View.GONE) {
                // A disabled back button still consumes the key, so Back does nothing here instead
                // of closing the dialog.
                if (!dialog.b.ivBack.isEnabled()) {
                    return true;
                }

                button = dialog.b.ivBack;
            } else {
                button = dialog.b.ivCancelSelect;
            }

            button.performClick();
            return true;
        }
        return false;
    }
}
