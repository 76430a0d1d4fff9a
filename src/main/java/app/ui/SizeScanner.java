/*
 * Sums the size of every selected item into the fragment's totalBytes, then posts SizeScanDone to
 * the UI thread. MoveFileTask later compares this total with the copied bytes.
 */
package app.ui;

import app.model.FileItem;
import app.media.util.FileUtils;

import java.io.File;

public final class SizeScanner implements Runnable {
    public final ProgressStarter starter;
    public final File file;

    public SizeScanner(ProgressStarter starter, File file) {
        this.starter = starter;
        this.file = file;
    }

    @Override
    public void run() {
        // Reset so an earlier operation's total does not carry over.
        starter.fragment.totalBytes = 0L; // 需要复制的总大小
        
        // 计算需要复制的文件大小
        for (int k = 0; k < starter.fragment.selectedFiles.size(); k++){
            FileItem item = starter.fragment.selectedFiles.get(k);
            long size;
            // Anything that is not a regular file, including a missing path, goes through
            // getFolderSize.
            if (item.file.isFile()) {
                size = item.file.length();
            } else {
                size = FileUtils.getFolderSize(item.file);
            }
            starter.fragment.totalBytes += size;
        }
        
        starter.fragment.activity.runOnUiThread(new SizeScanDone(this));
    }
}
