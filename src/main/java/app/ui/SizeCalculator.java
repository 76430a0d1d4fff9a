/*
 * Background step that totals the bytes of every pending item into the fragment's totalSize, then
 * posts SizeCalculationDone to the UI thread to begin the transfer.
 */
package app.ui;

import app.model.FileItem;
import app.media.util.FileUtils;

import java.io.File;

public final class SizeCalculator implements Runnable {

    public final FileSelectedCallback callback;

    public final File file;

    public SizeCalculator(FileSelectedCallback callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    @Override
    public void run() {
        // The total is reset first, so repeated transfers do not accumulate.
        callback.fragment.totalSize = 0L;

        for (int i = 0; i < callback.fragment.pendingFiles.size(); i++) {
            FileItem f = callback.fragment.pendingFiles.get(i);

            // A plain file contributes its length, and anything else goes through getFolderSize.
            // Files of 100 and 250 bytes plus a 1000-byte folder give 1350.
            long size = f.file.isFile() ? f.file.length() :
                    FileUtils.getFolderSize(f.file);

            callback.fragment.totalSize += size;
        }

        callback.fragment.activity.runOnUiThread(new SizeCalculationDone(this));
    }
}
