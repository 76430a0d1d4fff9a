/*
 * Row menu handler that sets up a move of one track. It records the row, puts the track alone in
 * the dialog's clipboard and opens the destination picker.
 */
package app.filebrowser;

import android.view.View;

import java.util.ArrayList;

import model.MediaItem;

/**
 * Opens the destination picker to move a single track.
 */
public final class MusicMoveClickListener implements View.OnClickListener {
    public final MusicDialog dialog;
    public final int position;
    public final MediaItem item;

    /**
     * Parameter order differs from field order: position comes first, then the dialog, then the
     * item.
     */
    public MusicMoveClickListener(int position, MusicDialog dialog, MediaItem item) {
        this.dialog = dialog;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Must be set before the picker opens, because onTransferFinished removes the row at this
        // position after the move.
        this.dialog.pendingPosition = position;
        // The clipboard is replaced so it holds only this track.
        this.dialog.clipboardTracks = new ArrayList<>();
        this.dialog.clipboardTracks.add(item);
        // Runs last, after both pendingPosition and the clipboard are in place.
        MusicDialog.showDestinationPicker(this.dialog, true, true);
    }
}
