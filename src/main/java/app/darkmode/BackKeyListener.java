/*
 * Makes the back key close the whole activity while a LanguageDialogFragment is shown; that
 * fragment installs this listener only when backEnabled is true.
 */
package app.darkmode;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final LanguageDialogFragment fragment;

    public BackKeyListener(LanguageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP gives one finish per press, and returning true consumes the
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            fragment.activity.finish();
            return true;
        }
        return false;
    }
}
