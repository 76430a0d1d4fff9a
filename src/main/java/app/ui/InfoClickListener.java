/*
 * Handles the selection menu's info entry. It shows a non-cancelable wait dialog, then gathers
 * file details on a background thread through InfoCollector, which later arranges for that same
 * dialog to be closed.
 */
package app.ui;

import android.view.View;

import app.popup.MessageDialog;

public final class InfoClickListener implements View.OnClickListener {

    public final SelectionMenuClickListener selection;

    public InfoClickListener(SelectionMenuClickListener selection) {
        this.selection = selection;
    }

    @Override
    public void onClick(View view) {
        final MessageDialog dialog = new MessageDialog(selection.fragment.activity);

        dialog.cancelable = false;

        dialog.show();

        new Thread(new InfoCollector(this, dialog)).start();
    }
}
