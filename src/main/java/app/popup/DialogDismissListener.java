package app.popup;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {


    public final DialogViews holder;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {

        DialogViews holder = this.holder;


        // Dismissal does no work here beyond requiring holder to be non-null.
        holder.getClass();
        holder.getClass();

    }

    public DialogDismissListener(DialogViews holder) {
        this.holder = holder;
    }
}
