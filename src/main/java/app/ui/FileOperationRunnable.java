/*
 * Copies one clipboard entry to its target and then, on the UI thread, either starts the next
 * entry or ends the transfer. clipboardItems works as a queue: its head is removed only after its
 * copy succeeds, and SearchFragment.startTransfer is called again while entries remain. After the
 * last entry, a move may ask the user before showing the result, depending on totalSize minus
 * FileUtils.copiedBytes.
 */
package app.ui;

import android.view.View;

import com.quadevio.sdcardfilemanager.R;
import opener.FileOpener;
import app.media.util.FileUtils;

import java.io.File;

public final class FileOperationRunnable implements Runnable {

    public final SearchFragment dialog;
    public final File source;
    public final File target;
    public final boolean single;

    public FileOperationRunnable(SearchFragment searchFragment, File sourceFile, File destFile, boolean singleItem) {
        dialog = searchFragment;
        source = sourceFile;
        target = destFile;
        single = singleItem;
    }

    @Override
    public final void run() {
        // A failed transfer ends the queue: the rest and every source stay, and the user is told.
        try {
            FileOpener.copy(source, target);
        } catch (Exception excp) {
            excp.printStackTrace();
            // isTransferring is cleared together with the error message, and no further entry is
            // started.
            dialog.activity.runOnUiThread(() -> {
                dialog.isTransferring = false;
                dialog.progressDialog.showCloseMessage(dialog.getString(R.string.error_general));
            });
            return;
        }

        dialog.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Index 0 is the entry that was just copied.
                dialog.clipboardItems.remove(0);
                if (!dialog.clipboardItems.isEmpty()) {
                    SearchFragment.startTransfer(dialog, single);
                } else {
                    dialog.isTransferring = false;
                    if (dialog.isMove) {
                        // Less than 3 MB left: finish without asking
                        if (dialog.totalSize - FileUtils.copiedBytes < 3145728L) {
                            // 3145728 is 3 × 1024 × 1024; e.g. a totalSize of 10 MB with 8 MB
                            // copied leaves 2 MB and comes straight here with true.
                            SearchFragment.showTransferResult(dialog, true, single, target);
                        } else {
                            // Otherwise the remaining size goes into the question; the first
                            // listener passes true and the second false to showTransferResult.
                            dialog.progressDialog.showTwoButtons(String.format(dialog.getString(R.string.confirm_keep_file_moving_s), FileUtils.formatFileSize(dialog.totalSize - FileUtils.copiedBytes)), dialog.getString(R.string.no), dialog.getString(R.string.yes), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SearchFragment.showTransferResult(dialog, true, single, target);
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    SearchFragment.showTransferResult(dialog, false, single, target);
                                }
                            });
                        }
                    } else {
                        // A plain copy always finishes with false and no question.
                        SearchFragment.showTransferResult(dialog, false, single, target);
                    }
                }

            }
        });
    }
}
