/*
 * Key listener for the search dialog that, on the Back key's release, lets the fragment clear its
 * selection or close.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class SearchBackKeyListener implements DialogInterface.OnKeyListener {

    public final SearchFragment dialog;

    public SearchBackKeyListener(SearchFragment searchFragment) {
        dialog = searchFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only the key release is consumed. Returning true there keeps the dialog's own back
        // handling from also acting on the press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.clearSelectionOrClose();
            return true;
        }
        // Other keys, and the Back press itself, fall through to the dialog's default handling.
        return false;
    }
}
