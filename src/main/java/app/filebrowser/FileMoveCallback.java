/*
 * Starts copying or moving the queued clipboard tracks once the user picks a destination folder.
 * onFileSelected records the mode, opens a progress dialog at zero and runs SizeCalculator on a
 * new thread to add up the bytes of every queued item. ApplySizeResult then returns to the UI
 * thread, where it stores the destination, resets the shared copied-bytes counter and hands over
 * to MusicDialog.startTransfer. All state lives in MusicDialog fields, which the transfer code
 * reads later.
 */
package app.filebrowser;

import app.listener.FileCallback;
import model.MediaItem;
import app.popup.MessageDialog;
import app.media.util.FileUtils;

import java.io.File;

public final class FileMoveCallback implements FileCallback {
    public final MusicDialog fragment;
    public final boolean isMove;
    /**
     * Passed unchanged to startTransfer.
     */
    public final boolean singleTrack;

    public FileMoveCallback(MusicDialog musicDialog, boolean isMove, boolean singleTrack) {
        this.fragment = musicDialog;
        this.isMove = isMove;
        this.singleTrack = singleTrack;
    }

    @Override
    public final void onFileSelected(File file) {
        MusicDialog musicDialog = this.fragment;
        // Stored in the dialog's isMove, which FileMoveTask reads when the queue empties.
        musicDialog.isMove = this.isMove;
        musicDialog.progressDialog = new MessageDialog(musicDialog.activity);
        musicDialog.progressDialog.cancelable = false;
        musicDialog.progressDialog.show();
        musicDialog.progressDialog.updateProgress(0);
        new Thread(new SizeCalculator(this, file)).start();
    }

    // Sums the size of all queued items off the UI thread
    public final class SizeCalculator implements Runnable {
        public final FileMoveCallback moveCallback;
        public final File file;

        public SizeCalculator(FileMoveCallback fileMoveCallback, File file) {
            this.moveCallback = fileMoveCallback;
            this.file = file;
        }

        @Override
        public final void run() {
            FileMoveCallback fileMoveCallback = this.moveCallback;
            // Reset before summing so a total left over from an earlier transfer isn't added to.
            fileMoveCallback.fragment.totalBytes = 0L;
            int i = 0;
            while (true) {
                MusicDialog musicDialog = fileMoveCallback.fragment;
                if (i >= musicDialog.clipboardTracks.size()) {
                    break;
                }
                MediaItem mediaItem = musicDialog.clipboardTracks.get(i);
                // A file counts its length and a folder counts what getFolderSize returns; for
                // example, a 2 MB file plus a 5 MB folder gives 7 MB.
                musicDialog.totalBytes += mediaItem.file.isFile() ? mediaItem.file.length() : FileUtils.getFolderSize(mediaItem.file);
                i++;
            }
            // The dialog's state changes only on the UI thread, so the result is applied through
            // runOnUiThread.
            fileMoveCallback.fragment.activity.runOnUiThread(new ApplySizeResult(this));
        }

        public final class ApplySizeResult implements Runnable {
            public final SizeCalculator calculator;

            public ApplySizeResult(SizeCalculator sizeCalculator) {
                this.calculator = sizeCalculator;
            }

            @Override
            public final void run() {
                SizeCalculator sizeCalculator = this.calculator;
                FileMoveCallback fileMoveCallback = sizeCalculator.moveCallback;
                MusicDialog musicDialog = fileMoveCallback.fragment;
                // destDir and isTransferring are set before startTransfer so the transfer starts
                // from this destination.
                musicDialog.destDir = sizeCalculator.file;
                musicDialog.isTransferring = true;
                // copiedBytes restarts at zero for this transfer. FileMoveTask later compares it
                // against totalBytes.
                FileUtils.copiedBytes = 0L;
                MusicDialog.startTransfer(musicDialog, fileMoveCallback.singleTrack);
                // The progress display starts only after the first item has been launched.
                MusicDialog.updateTransferProgress(sizeCalculator.moveCallback.fragment);
            }
        }
    }
}
