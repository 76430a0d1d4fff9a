/*
 * Copies the head of the selection queue to its target on a worker thread, then on the UI thread
 * drops that item and either starts the next transfer or finishes. When finishing a move whose
 * copied bytes fall at least 3145728 short of the scanned total, the user picks between two
 * buttons that pass true or false to onTransferDone. Other moves report true and copies report
 * false.
 */
package app.ui;

import android.view.View;

import com.quadevio.sdcardfilemanager.R;

import opener.FileOpener;
import app.media.util.FileUtils;

import java.io.File;

public final class MoveFileTask implements Runnable {
	public final FileManagerDialog fragment;
	public final File source;
	public final File target;
	public final boolean isSingleTransfer;
	
	public MoveFileTask(FileManagerDialog fragment, File source, File target, boolean isSingleTransfer) {
		this.fragment = fragment;
		this.source = source;
		this.target = target;
		this.isSingleTransfer = isSingleTransfer;
	}

	@Override
	public void run() {
		// A failed move ends the transfer: the rest of the queue and every source stay, and the
		// user is told.
		try {
			FileOpener.copy(source, target);
		} catch (Exception e) {
			e.printStackTrace();
			// The dialog and flag are touched on the UI thread, and isOperationActive goes false
			// so the operation no longer counts as running.
			fragment.activity.runOnUiThread(() -> {
				fragment.isOperationActive = false;
				fragment.pd.showCloseMessage(fragment.getString(R.string.error_general));
			});
			return;
		}
		
		fragment.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Removing before the emptiness check means the last item leads to the finishing
				// branch instead of another transfer.
				fragment.selectedFiles.remove(0); // 移除已处理的文件
				
				if (!fragment.selectedFiles.isEmpty()) {
					FileManagerDialog.startTransfer(fragment, isSingleTransfer);
				} else {
					fragment.isOperationActive = false;
					
					if (fragment.isMoveOperation) {
						// Bytes not counted as copied. For example, totalBytes 10000000 with
						// copiedBytes 6000000 leaves 4000000. That is not below 3145728, so the user
						// is asked.
						long uncopied = fragment.totalBytes - FileUtils.copiedBytes;
						if (uncopied < 3145728L) {
							FileManagerDialog.onTransferDone(fragment, true, isSingleTransfer, target);
						} else {
							// 显示部分复制提示
							String prompt = String.format(
								fragment.getString(R.string.confirm_keep_file_moving_s),
								FileUtils.formatFileSize(fragment.totalBytes - FileUtils.copiedBytes));
							fragment.pd.showTwoButtons(
								prompt,
								fragment.getString(R.string.no),
								fragment.getString(R.string.yes),
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										FileManagerDialog.onTransferDone(fragment, true, isSingleTransfer, target);
									}
								}, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									FileManagerDialog.onTransferDone(fragment, false, isSingleTransfer, target);
								}
							});
							}
					} else {
						// Copies never prompt and report false, like the prompt's second listener.
						FileManagerDialog.onTransferDone(fragment, false, isSingleTransfer, target);
					}
				}
			}
		});
	}
}
