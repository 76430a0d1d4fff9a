/*
 * A key listener for AllFilesAccessDialog that turns Back into one of two actions, dismissing that
 * dialog or finishing its host activity, chosen by the dialog's fromBackStack flag when the key is
 * released.
 */
package app.permission.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Handles Back only when the key is released, so one press acts once. Returns true to consume Back
 * and false for every other key.
 */
public final class AllFilesAccessBackKeyListener implements DialogInterface.OnKeyListener {
    /**
     * fromBackStack is read on every Back release, so a change to the flag after construction
     * still takes effect.
     */
    public final AllFilesAccessDialog fragment;

    public AllFilesAccessBackKeyListener(AllFilesAccessDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            // If fromBackStack is set, only this dialog is closed; otherwise the whole activity
            // finishes.
            if (fragment.fromBackStack) {
                fragment.dismiss();
            } else {
                fragment.activity.finish();
            }
            return true;
        }
        return false;
    }
}
