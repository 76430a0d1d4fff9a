/*
 * A key listener for PermissionDialogFragment's dialog that turns Back into closing. It consumes
 * the key and then either dismisses the fragment or finishes its activity, depending on the
 * fragment's fromBackStack field.
 */
package app.permission.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class PermissionBackKeyListener implements DialogInterface.OnKeyListener {
    
    /**
     * fromBackStack, dismiss() and activity are all read from this fragment when the key arrives,
     * not when the listener is built.
     */
    public final PermissionDialogFragment dialogFragment;
    
    public PermissionBackKeyListener(PermissionDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }
    
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the release of the back key is consumed. The press and every other key return
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // fromBackStack is final and set false in the constructor, so this path always
            // finishes the activity.
            if (dialogFragment.fromBackStack) {
                dialogFragment.dismiss();
            } else {
                dialogFragment.activity.finish();
            }
            return true;
        }
        return false;
    }
}
