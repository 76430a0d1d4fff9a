/*
 * Routes the picker dialog's hardware Back key to ImagePickerDialog.clearSelection, so that Back
 * clears a selection first and dismisses only when nothing is selected.
 */
package app.filebrowser;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final ImagePickerDialog fragment;

    public BackKeyListener(ImagePickerDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        // Only key-up is handled. Returning true consumes it, so the dialog's default Back
        // handling does not also cancel it.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {

            ImagePickerDialog.clearSelection(fragment);
            return true;
        }

        return false;
    }
}
