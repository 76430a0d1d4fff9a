/*
 * Confirm-button handler that closes the dialog, then removes and deletes the item at the position
 * held by the owning DeleteClickListener.
 */
package app.filebrowser;

import android.view.View;

import app.popup.MessageDialog;

public final class DeleteConfirmListener implements View.OnClickListener {
    public final DeleteClickListener owner;
    public final MessageDialog dialog;
    public DeleteConfirmListener(DeleteClickListener outer, MessageDialog d) {
        owner = outer;
        dialog = d;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        owner.fragment.removeVideo(owner.position);
    }
}
