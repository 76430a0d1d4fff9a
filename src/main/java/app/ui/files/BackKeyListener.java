/*
 * Maps the dialog's back key to a click on the browser's left navigation button, acting only on
 * key release and consuming every back event, even while that button is disabled during a load.
 */
package app.ui.files;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final FileBrowserFragment fragment;

    public BackKeyListener(FileBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
             if (this.fragment.leftNavButton.isEnabled()) {
                this.fragment.leftNavButton.performClick();
             }
            return true;
        }
        return false;
    }
}
