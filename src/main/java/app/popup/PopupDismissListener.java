/*
 * Dismiss callback that keeps a reference to its PopupMenuDialog but reads nothing from it when
 * the dialog closes.
 */
package app.popup;

import android.content.DialogInterface;

public final class PopupDismissListener implements DialogInterface.OnDismissListener {
    public final PopupMenuDialog popup;

    public PopupDismissListener(PopupMenuDialog popup) {
        this.popup = popup;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Dismissal does no work here.
    }
}
