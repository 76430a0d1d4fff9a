/*
 * Track row handler that asks FileActions to rename the track's file. When the rename callback
 * fires, it updates the media index for both paths and the in-memory item.
 */
package app.filebrowser;

import android.view.View;

import java.io.File;

import app.listener.FileCallback;
import app.media.util.FileUtils;
import fileops.FileActions;
import model.MediaItem;

/**
 * Renames the track's file and updates its row in place. The mini player title changes only when
 * this is the current row.
 */
public final class MusicRenameClickListener implements View.OnClickListener {
    public final MusicDialog dialog;
    public final MediaItem item;
    public final int position;

    public MusicRenameClickListener(int position, MusicDialog dialog, MediaItem item) {
        this.dialog = dialog;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Until the callback runs, the item still points at the old file.
        FileActions.rename(this.dialog.activity, item.file, new FileCallback() {
            @Override
            public final void onFileSelected(File renamedFile) {
                // The old path is reported removed and the new one added before the item points at
                // the new file.
                FileActions.scanMedia(dialog.activity, item.file);
                FileActions.broadcastScan(dialog.activity, renamedFile);
                // Assigned after the two scan calls because the first of them needs the old path
                // that item.file still holds.
                item.file = renamedFile;
                // The title is the file name without its extension, as TrackLoader builds it.
                item.title = FileUtils.stripExtension(renamedFile.getName());
                // Redraws only this row, at the position captured when the listener was built.
                dialog.adapter.notifyItemChanged(position);
                if (dialog.currentIndex == position) {
                    dialog.binding.miniTitle.setText(item.title);
                }

            }
        });
    }
}
