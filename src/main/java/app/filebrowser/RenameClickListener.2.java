package app.filebrowser;

import android.view.View;

import java.io.File;

import app.listener.RenameCallback;
import app.media.util.FileUtils;
import fileops.FileActions;
import model.MediaItem;

/**
 * Renames the track's file and updates its row in place. The mini player title changes only when
 * this is the current row.
 */
public final class RenameClickListener implements View.OnClickListener {
    public final MusicDialog dialog;
    public final MediaItem item;
    public final int position;

    public RenameClickListener(int position, MusicDialog dialog, MediaItem item) {
        this.dialog = dialog;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        FileActions.rename(this.dialog.activity, item.file, new RenameCallback() {
            @Override
            public final void onRenamed(File renamedFile) {
                // The old path is reported removed and the new one added before the item points at
                // the new file.
                FileActions.notifyRemoved(dialog.activity, item.file);
                FileActions.notifyAdded(dialog.activity, renamedFile);
                item.file = renamedFile;
                // The title is the file name without its extension, as TrackLoader builds it.
                item.title = FileUtils.stripExtension(renamedFile.getName());
                dialog.adapter.c(position);
                if (dialog.currentIndex == position) {
                    dialog.binding.miniTitle.setText(item.title);
                }

            }
        });
    }
}
