/*
 * Runs on the UI thread once SizeCalcRunnable has summed the clipboard sizes, and starts the
 * transfer into the chosen folder.
 */
package app.ui;

import app.media.util.FileUtils;

public final class CalcDoneRunnable implements Runnable {

    public final SizeCalcRunnable task;

    public CalcDoneRunnable(SizeCalcRunnable sizeCalcRunnable) {
        task = sizeCalcRunnable;
    }

    @Override
    public final void run() {
        // task.file holds the destination folder that MoveCallback passed in, not a source file.
        task.callback.dialog.destinationDir = task.file;
        task.callback.dialog.isTransferring = true;
        // The shared byte counter is zeroed before startTransfer, so progress and the
        // remaining-size check in FileOperationRunnable count only this run.
        FileUtils.copiedBytes = 0L;
        SearchFragment.startTransfer(task.callback.dialog, task.callback.single);
        SearchFragment.updateTransferProgress(task.callback.dialog);
    }
}
