package app.filebrowser;

import android.view.View;

import app.popup.MessageDialog;

/**
 * Runs the delete only after the user confirms, using the position captured by
 * DeleteClickListener.
 */
public final class DeleteConfirmListener implements View.OnClickListener {
    public final MessageDialog messageDialog;
    public final DeleteClickListener deleteClick;

    public DeleteConfirmListener(DeleteClickListener deleteClick, MessageDialog messageDialog) {
        this.deleteClick = deleteClick;
        this.messageDialog = messageDialog;
    }

    @Override
    public final void onClick(View v) {
        // The confirmation closes before the row and file are removed.
        messageDialog.dismiss();
        DeleteClickListener deleteClick = this.deleteClick;
        MusicDialog dialog = deleteClick.dialog;
        int position = deleteClick.position;
        dialog.deleteTrack(position);
    }
}
