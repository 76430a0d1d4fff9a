package app.filebrowser;

import app.popup.MessageDialog;

import app.model.VideoItem;

import app.media.util.FileUtils;

import app.listener.FileCallback;

import java.io.File;

// Callback when destination folder selected for copy/move operation
// Starts size calculation and transfer process
public final class MoveStartCallback implements FileCallback {

    public final boolean move;
    public final VideoFragment owner;
    public final boolean single;

    public MoveStartCallback(VideoFragment ref, boolean move, boolean single) {
        owner = ref;
        this.move = move;
        this.single = single;
    }

    @Override
    public void onFileSelected(File destFile) {
        // owner.isMove takes move. VideoFileMoveTask reads it to decide whether to check the kept
        // size at the end. The single field is what goes to startTransfer.
        owner.isMove = move;

        owner.progressDialog = new MessageDialog(owner.activity);
        owner.progressDialog.cancelable = false;
        // Not cancelable, so the dialog stays up for the whole transfer.
        owner.progressDialog.show();
        owner.progressDialog.updateProgress(0);

        // Summing sizes can walk whole directories, so it runs off the UI thread.
        new Thread(new SizeCalcTask(this, destFile)).start();
    }

    // Background task to calculate total size of files to transfer
    public static final class SizeCalcTask implements Runnable {

        public final File destination;
        public final MoveStartCallback callerRef;

        public SizeCalcTask(MoveStartCallback ref, File destFile) {
            callerRef = ref;
            destination = destFile;
        }

        @Override
        public void run() {
            // Reset first so that a previous transfer's total is not added in.
            callerRef.owner.totalBytes = 0;

            for (int i = 0; i < callerRef.owner.itemsToCopy.size(); i++) {
                VideoItem currentItem = callerRef.owner.itemsToCopy.get(i);
                // Plain files use their length. Anything else is measured as a directory.
                long itemSize = currentItem.file.isFile()
                        ? currentItem.file.length()
                        : FileUtils.getFolderSize(currentItem.file);
                callerRef.owner.totalBytes += itemSize;
            }

            // The transfer is started on the UI thread.
            callerRef.owner.activity.runOnUiThread(new SizeCalcDoneTask(this));
        }

        // UI thread task after size calculation completes
        public static final class SizeCalcDoneTask implements Runnable {

            public final SizeCalcTask task;

            public SizeCalcDoneTask(SizeCalcTask ref) {
                task = ref;
            }

            @Override
            public void run() {
                task.callerRef.owner.destinationDir = task.destination;
                task.callerRef.owner.isTransferring = true;
                // VideoFileMoveTask subtracts copiedBytes from totalBytes at the end, so copiedBytes must
                // start at zero for each transfer.
                FileUtils.copiedBytes = 0L;
                // The destination and transferring flag are set before the first item starts.
                VideoFragment.startTransfer(task.callerRef.owner, task.callerRef.single);
                VideoFragment.updateProgress(task.callerRef.owner);
            }
        }
    }
}
