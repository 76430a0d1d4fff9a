/*
 * Copies one file with FileOpener.copy and then, on the UI thread, moves the fragment's transfer
 * queue forward. It drops the head of pendingFiles and calls FileListFragment.startTransfer again
 * while entries remain, so files are handled one after another in queue order. When the queue is
 * empty it clears transferring and reports through showTransferResult, asking the user first if a
 * move left many bytes uncopied. The task reads and writes the fragment's pendingFiles,
 * transferring, moving, totalSize and progressDialog, plus the static FileUtils.copiedBytes
 * counter.
 */
package app.ui;

import android.view.View;

import com.quadevio.sdcardfilemanager.R;

import app.media.util.FileUtils;
import opener.FileOpener;

import java.io.File;

public final class FileMoveTask implements Runnable {
    public final FileListFragment fragment;
    public final File sourceFile;
    public final File targetFile;
    /**
     * Not used here except to pass unchanged to startTransfer and showTransferResult.
     */
    public final boolean single;

    public FileMoveTask(FileListFragment fragment, File sourceFile, File targetFile, boolean single) {
        this.fragment = fragment;
        this.sourceFile = sourceFile;
        this.targetFile = targetFile;
        this.single = single;
    }

    @Override
    public final void run() {
        // A failed move ends the transfer: the files left in pendingFiles and every source stay
        // where they are, and the user is told.
        try {
            // The copy runs on whatever thread executes this task; only the follow-up is posted to
            // the UI thread, where the fragment's fields and dialogs are touched.
            FileOpener.copy(sourceFile, targetFile);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.activity.runOnUiThread(() -> {
                fragment.transferring = false;
                fragment.progressDialog.showCloseMessage(fragment.getString(R.string.error_general));
            });
            return;
        }
        fragment.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Index 0 is removed as the entry this task just finished, so the next
                // startTransfer call works on the new head.
                fragment.pendingFiles.remove(0);
                if (!fragment.pendingFiles.isEmpty()) {
                    FileListFragment.startTransfer(fragment, single);
                } else {
                    fragment.transferring = false;
                    if (fragment.moving) {
                        // Bytes still missing after the transfer: totalSize minus copiedBytes.
                        long i = fragment.totalSize - FileUtils.copiedBytes;
                        // Example: totalSize 10,000,000 and copiedBytes 8,000,000 leave 2,000,000,
                        // which is under 3,145,728, so the result is shown at once; with
                        // copiedBytes 5,000,000 the 5,000,000 gap asks the user first.
                        if (i < 3145728L) {
                            FileListFragment.showTransferResult(fragment, true, single, targetFile);
                        } else {
                            String message = String.format(fragment.getString(R.string.confirm_keep_file_moving_s),
                                    FileUtils.formatFileSize(fragment.totalSize - FileUtils.copiedBytes));
                            // Neither answer retries the transfer; the first listener reports with
                            // true and the second with false.
                            fragment.progressDialog.showTwoButtons(message,
                                    fragment.getString(R.string.no),
                                    fragment.getString(R.string.yes),
                                    new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View v) {
                                            FileListFragment.showTransferResult(fragment, true, single, targetFile);
                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View v) {
                                            FileListFragment.showTransferResult(fragment, false, single, targetFile);
                                        }
                                    });
                        }
                    } else {
                        FileListFragment.showTransferResult(fragment, false, single, targetFile);
                    }
                }
            }
        });
    }
}
