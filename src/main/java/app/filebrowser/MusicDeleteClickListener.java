/*
 * Delete handler for a track row. It opens a confirmation message with confirm, cancel and OK
 * texts and passes along a confirm listener that carries this handler, and through it the row
 * position.
 */
package app.filebrowser;

import android.view.View;

import com.quadevio.sdcardfilemanager.R;

import app.popup.MessageDialog;

/**
 * Asks for confirmation before deleting. The row position is fixed when the menu opens.
 */
public final class MusicDeleteClickListener implements View.OnClickListener {
    public final MusicDialog dialog;
    public final int position;

    public MusicDeleteClickListener(MusicDialog dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        MusicDialog dialog = this.dialog;
        // The message dialog is shown before its text and buttons are set.
        MessageDialog message = new MessageDialog(dialog.activity);
        message.show();
        String confirmText = dialog.getString(R.string.confirm_delete_item);
        String cancelText = dialog.getString(R.string.cancel);
        String okText = dialog.getString(R.string.ok);
        // The confirm listener receives both this handler and the message, so it can close the
        // message and read the dialog and position.
        message.showActionMessage(confirmText, cancelText, okText, new MusicDeleteConfirmListener(this, message));
    }
}
