/*
 * Routes the hardware Back key to the picker's toolbar back arrow, so Back moves up a folder
 * instead of closing the dialog.
 */
package filepicker;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final FolderPickerDialog picker;

    public BackKeyListener(FolderPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (picker.leftArrow.isEnabled())
                    picker.leftArrow.performClick();
                // Key-up is consumed even while the arrow is disabled during a load, so Back never
                // closes the dialog then.
                return true;
            }

        }

        return false;
    }
}
