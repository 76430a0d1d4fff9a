/*
 * Confirm handler for the delete message: it closes the message, then deletes the track at the row
 * position stored in the click handler.
 */
package app.filebrowser;

import android.view.View;

import app.popup.MessageDialog;

/**
 * Runs the delete only after the user confirms, using the position captured by
 * MusicDeleteClickListener.
 */
public final class MusicDeleteConfirmListener implements View.OnClickListener {
    public final MessageDialog messageDialog;
    /**
     * Holds the click handler rather than a copy of the position, and reads dialog and position
     * through it.
     */
    public final MusicDeleteClickListener deleteClick;

    public MusicDeleteConfirmListener(MusicDeleteClickListener deleteClick, MessageDialog messageDialog) {
        this.deleteClick = deleteClick;
        this.messageDialog = messageDialog;
    }

    @Override
    public final void onClick(View v) {
        // The confirmation closes before the row and file are removed.
        messageDialog.dismiss();
        deleteClick.dialog.deleteTrack(deleteClick.position);
    }
}
