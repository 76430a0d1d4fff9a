/*
 * Dismiss handler that keeps a SliderSheet reference and, when the dialog closes, only touches
 * that reference.
 */
package actionsheet;

import android.content.DialogInterface;

/**
 * Dismiss listener for a SliderSheet. It does nothing beyond touching owner.
 */
public final class SliderDismissListener implements DialogInterface.OnDismissListener {

    /**
     * Assigned once in the constructor. If it is null, onDismiss throws.
     */
    public final SliderSheet owner;

    public SliderDismissListener(SliderSheet sheet) {
        this.owner = sheet;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Throws NullPointerException if owner is null; there is no other effect.
        owner.getClass();
    }
}
