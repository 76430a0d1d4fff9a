package app.popup;

import android.view.View;

public final class PopupCloseListener implements View.OnClickListener {

    public final PopupMenuDialog popup;

    /**
     * PopupMenuDialog binds this to its root layout, so tapping that layout closes the popup.
     */
    @Override
    public final void onClick(View view) {
        popup.dialog.dismiss();
    }

    public PopupCloseListener(PopupMenuDialog popup) {
        this.popup = popup;
    }
}
