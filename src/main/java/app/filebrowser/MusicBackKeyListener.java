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
        final MusicDialog dlg = dialog;
        boolean handled = false;

        // 4 is KeyEvent.KEYCODE_BACK and 1 is ACTION_UP. Acting only on release deselects once per
        // press. Other keys return false so they get default handling.
        if (keyCode == 4 && event.getAction() == 1) {
            MusicDialog.deselectAll(dlg);
            handled = true;
        }

        return handled;
    }
}
