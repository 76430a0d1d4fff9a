/*
 * Sums the sizes of all clipboard items into the fragment's totalSize on a worker thread, then
 * posts CalcDoneRunnable to the UI thread to begin the transfer.
 */
package app.ui;

import app.model.FileItem;
import app.media.util.FileUtils;

import java.io.File;

public final class SizeCalcRunnable implements Runnable {

    public final MoveCallback callback;
    public final File file;

    public SizeCalcRunnable(MoveCallback moveCallback, File sourceFile) {
        callback = moveCallback;
        file = sourceFile;
    }

    @Override
    public final void run() {
        // Reset first so a repeated transfer does not add onto an earlier total.
        callback.dialog.totalSize = 0L;
        for (int i = 0; i < callback.dialog.clipboardItems.size(); i++) {
            FileItem item = callback.dialog.clipboardItems.get(i);
            long add = 0L;
            // Files count their length and folders use FileUtils.getFolderSize; e.g. a 2 MB file
            // plus a 5 MB folder gives 7 MB, which FileOperationRunnable later compares with
            // copiedBytes.
            if (item.file.isFile()) {
                add = item.file.length();
            } else {
                add = FileUtils.getFolderSize(item.file);
            }

            callback.dialog.totalSize += add;
        }

        callback.dialog.activity.runOnUiThread(new CalcDoneRunnable(this));
    }
}
