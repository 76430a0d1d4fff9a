/*
 * Copies one queued track to its destination and then advances the clipboard queue on the UI
 * thread. Each success removes the head item and starts the next through
 * MusicDialog.startTransfer, so items are processed one at a time. When the queue empties, a copy
 * finishes at once. A move finishes by itself only if nearly all counted bytes were copied;
 * otherwise the user is asked whether to go on.
 */
package app.filebrowser;

import android.view.View;

import com.quadevio.sdcardfilemanager.R;

import app.media.util.FileUtils;
import opener.FileOpener;

import java.io.File;

public final class FileMoveTask implements Runnable {
    public final MusicDialog fragment;
    public final File source;
    public final File destination;
    /**
     * Passed unchanged into startTransfer and onTransferFinished.
     */
    public final boolean singleTrack;

    public FileMoveTask(MusicDialog musicDialog, File source, File destination, boolean singleTrack) {
        this.fragment = musicDialog;
        this.source = source;
        this.destination = destination;
        this.singleTrack = singleTrack;
    }

    @Override
    public final void run() {
        // A failed move ends the transfer: the rest and every source stay, and the user is told.
        try {
            // Runs on the calling thread; the catch handles a failure of any exception type.
            FileOpener.copy(this.source, this.destination);
        } catch (Exception e) {
            e.printStackTrace();
            // Dialog fields are changed on the UI thread.
            this.fragment.activity.runOnUiThread(() -> {
                this.fragment.isTransferring = false;
                this.fragment.progressDialog.showCloseMessage(this.fragment.getString(R.string.error_general));
            });
            return;
        }
        this.fragment.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                MusicDialog musicDialog = FileMoveTask.this.fragment;
                // The head is the track just moved.
                musicDialog.clipboardTracks.remove(0);
                // If the queue is not empty, the next item is launched and isTransferring stays
                // set.
                if (!FileMoveTask.this.fragment.clipboardTracks.isEmpty()) {
                    MusicDialog.startTransfer(FileMoveTask.this.fragment, FileMoveTask.this.singleTrack);
                    return;
                }
                MusicDialog owner = FileMoveTask.this.fragment;
                owner.isTransferring = false;
                // For a copy, the second argument to onTransferFinished is false, just as when a
                // move is declined.
                if (!owner.isMove) {
                    MusicDialog.onTransferFinished(owner, false, FileMoveTask.this.singleTrack, FileMoveTask.this.destination);
                } else if (owner.totalBytes - FileUtils.copiedBytes < 3145728) {
                    // Less than 3 MiB remaining
                    MusicDialog.onTransferFinished(FileMoveTask.this.fragment, true, FileMoveTask.this.singleTrack, FileMoveTask.this.destination);
                } else {
                    // The shortfall is formatted into the question. The first listener finishes
                    // with true and the second with false.
                    owner.progressDialog.showTwoButtons(String.format(owner.getString(R.string.confirm_keep_file_moving_s), FileUtils.formatFileSize(FileMoveTask.this.fragment.totalBytes - FileUtils.copiedBytes)), FileMoveTask.this.fragment.getString(R.string.no), FileMoveTask.this.fragment.getString(R.string.yes), new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            MusicDialog.onTransferFinished(FileMoveTask.this.fragment, true, FileMoveTask.this.singleTrack, FileMoveTask.this.destination);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            MusicDialog.onTransferFinished(FileMoveTask.this.fragment, false, FileMoveTask.this.singleTrack, FileMoveTask.this.destination);
                        }
                    });
                }
            }
        });
    }
}
