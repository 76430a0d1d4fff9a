/*
 * Background step of a video copy or move queue. It copies the source to the target, then on the
 * UI thread either starts the next queued item or ends the transfer. The fragment holds the shared
 * state: itemsToCopy as the queue, isTransferring, isMove, totalBytes and the progress dialog.
 * FileUtils.copiedBytes is read as a static counter.
 */
package app.filebrowser;

import android.view.View;

import com.quadevio.sdcardfilemanager.R;

import app.media.util.FileUtils;

import opener.FileOpener;

import java.io.File;

// Background task copying one file; then continues with the next item or finishes the transfer
// Asks for confirmation when the size difference reaches 3 MB
public final class VideoFileMoveTask implements Runnable {

    public final File targetFile;
    /**
     * Not used here except to be passed on to startTransfer and onTransferFinished.
     */
    public final boolean single;
    public final VideoFragment owner;
    /**
     * On success the head of itemsToCopy is removed, so this task must be built for that head
     * entry.
     */
    public final File sourceFile;

    public VideoFileMoveTask(VideoFragment ref, File src, File dst, boolean single) {
        owner = ref;
        sourceFile = src;
        targetFile = dst;
        this.single = single;
    }

    @Override
    public void run() {
        // Runs on a worker thread. Every change to fragment state or views below goes through
        // runOnUiThread.
        try {
            // A failed copy ends the transfer: the rest and every source stay, and the user is
            // told.
            FileOpener.copy(sourceFile, targetFile);
        } catch (Exception ex) {
            ex.printStackTrace();
            // itemsToCopy is left untouched, so its head is still the item that failed.
            owner.activity.runOnUiThread(() -> {
                owner.isTransferring = false;
                owner.progressDialog.showCloseMessage(owner.getString(R.string.error_general));
            });
            return;
        }

        owner.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The head of the queue is the item just handled. The next item starts only after
                // this one ends, so copies run one at a time.
                owner.itemsToCopy.remove(0);
                if (!owner.itemsToCopy.isEmpty()) {
                    // Called again with the same single flag, this time for the new head of the
                    // queue.
                    VideoFragment.startTransfer(owner, single);
                } else {
                    // Cleared only once the queue is empty.
                    owner.isTransferring = false;

                    // A plain copy always passes false to onTransferFinished. For a move, the
                    // first argument depends on the byte gap checked below.
                    if (owner.isMove) {
                        // 3145728 is 3 × 1024 × 1024 bytes. Example: a total of 10 MB with 8 MB
                        // kept leaves 2 MB, which is below the limit, so the transfer finishes
                        // without asking.
                        if (owner.totalBytes - FileUtils.copiedBytes < 3145728L) {
                            VideoFragment.onTransferFinished(owner, true, single, targetFile);
                        } else {
                            // The first listener passes true to onTransferFinished and the second
                            // passes false. targetFile is the last file copied.
                            owner.progressDialog.showTwoButtons(
                                    String.format(
                                            owner.getString(R.string.confirm_keep_file_moving_s),
                                            FileUtils.formatFileSize(owner.totalBytes - FileUtils.copiedBytes)
                                    ),
                                    owner.getString(R.string.no),
                                    owner.getString(R.string.yes),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View btnView) {
                                            // Example of this branch: 10 MB total with 6 MB
                                            // counted leaves 4 MB. That is not below the limit, so
                                            // this prompt appears and the button pressed decides
                                            // the flag.
                                            VideoFragment.onTransferFinished(owner, true, single, targetFile);
                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View btnView) {
                                            // The same call with false. Nothing else differs
                                            // between the two buttons.
                                            VideoFragment.onTransferFinished(owner, false, single, targetFile);
                                        }
                                    }
                            );
                        }
                    } else {
                        VideoFragment.onTransferFinished(owner, false, single, targetFile);
                    }
                }
            }
        });
    }
}
