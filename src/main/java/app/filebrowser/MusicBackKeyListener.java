/*
 * Key listener for a music dialog that clears the track selection when Back is released and leaves
 * every other key alone.
 */
package app.filebrowser;

import android.content.DialogInterface;
import android.view.KeyEvent;

// Back key listener for music dialog
// Deselects all when the back key is released
public final class MusicBackKeyListener implements DialogInterface.OnKeyListener {

    public final MusicDialog dialog;

    public MusicBackKeyListener(MusicDialog dlg) {
        dialog = dlg;
    }

    @Override
    public boolean onKey(DialogInterface iface, int keyCode, KeyEvent event) {
        boolean handled = false;

        // Acting only on release deselects once per press. Other keys return false so they get
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            MusicDialog.deselectAll(dialog);
            handled = true;
        }

        // Consuming the Back release stops the dialog's own Back handling on that press. The
        // key-down event returns false.
        return handled;
    }
}
