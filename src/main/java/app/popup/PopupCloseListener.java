package app.popup;

import android.view.View;

public final class PopupCloseListener implements View.OnClickListener {

    public final PopupMenu2 popup;

    /**
     * PopupMenu2 binds this to its root layout, so tapping that layout closes the popup.
     */
    @Override
    public final void onClick(View view) {

        PopupMenu2 popup = this.popup;

        popup.getClass();

        popup.dialog.dismiss();
    }

    public PopupCloseListener(PopupMenu2 popup) {
        this.popup = popup;
    }
}
