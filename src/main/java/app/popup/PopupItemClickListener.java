/*
 * Wraps a popup item's click handler: the wrapped listener runs first, then the popup's dialog is
 * dismissed, because this constructor always sets dismissOnClick to true.
 */
package app.popup;

import android.view.View;

public final class PopupItemClickListener implements View.OnClickListener {
    public final PopupMenuDialog popup;
    public final View.OnClickListener listener;
    public final boolean dismissOnClick;


    @Override
    public final void onClick(View view) {


        listener.onClick(view);

        if (dismissOnClick) {
            popup.dialog.dismiss();
        }


    }

    public PopupItemClickListener(PopupMenuDialog popup, View.OnClickListener listener) {
        this.popup = popup;
        this.listener = listener;
        this.dismissOnClick = true;
    }
}
