/*
 * Dismiss callback bound to a shared DialogViews holder; the holder is stored, but onDismiss never
 * reads it.
 */
package app.popup;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {


    public final DialogViews holder;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Dismissal does no work here.
    }

    public DialogDismissListener(DialogViews holder) {
        this.holder = holder;
    }
}
