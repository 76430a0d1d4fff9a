/*
 * Starts a copy or move once a destination folder is chosen. It records the mode, opens a
 * non-cancelable progress dialog at 0 and sums the clipboard's byte size on a worker thread. Back
 * on the UI thread it stores the destination, marks the transfer as running, resets the shared
 * copied-byte counter, then starts the first copy and the progress updates. The total and the
 * copied count are compared later to decide how a move finishes.
 */
package app.filebrowser;

import app.popup.MessageDialog;
import app.listener.FileCallback;
import model.FileEntry;
import app.media.util.FileUtils;

import java.io.File;

public final class TransferStartCallback implements FileCallback {
	public final ImagePickerDialog fragment;
	public final boolean move;
	public final boolean single;

	public TransferStartCallback(ImagePickerDialog fragment, boolean move, boolean single) {
		this.fragment = fragment;
		this.move = move;
		this.single = single;
	}

	@Override
	public final void onFileSelected(final File destination) {
		fragment.isMove = this.move;
		fragment.progressDialog = new MessageDialog(fragment.hostActivity);
		fragment.progressDialog.cancelable = false;
		fragment.progressDialog.show();
		fragment.progressDialog.updateProgress(0);
		new Thread(new ComputeSizeRunnable(this, destination)).start();
	}

	public final class ComputeSizeRunnable implements Runnable {
		public final TransferStartCallback transferCallback;
		public final File destination;

		public ComputeSizeRunnable(TransferStartCallback transferCallback, File destination) {
			this.transferCallback = transferCallback;
			this.destination = destination;
		}

		@Override
		public final void run() {
			// Zeroed before summing, so the previous transfer's total is not carried over.
			transferCallback.fragment.totalBytes = 0;
			for (int i = 0; i < transferCallback.fragment.clipboardItems.size(); i++) {
				FileEntry entry = transferCallback.fragment.clipboardItems.get(i);
				// A file adds its length and a folder adds the value from FileUtils.getFolderSize;
				// two files of 1 MB and 2 MB give a total of 3 MB.
				transferCallback.fragment.totalBytes += entry.file.isFile() ? entry.file.length() : FileUtils.getFolderSize(entry.file);
			}
			transferCallback.fragment.hostActivity.runOnUiThread(new PostTransferRunnable(this));
		}

		public final class PostTransferRunnable implements Runnable {
			public final ComputeSizeRunnable computeSize;

			public PostTransferRunnable(ComputeSizeRunnable computeSize) {
				this.computeSize = computeSize;
			}

			@Override
			public final void run() {
				computeSize.transferCallback.fragment.destinationDir = destination;
				computeSize.transferCallback.fragment.isTransferring = true;
				// The copied-byte counter is a static field in FileUtils that every transfer
				// shares, so it is zeroed here before the first copy starts.
				FileUtils.copiedBytes = 0;
				ImagePickerDialog.startFileCopy(computeSize.transferCallback.fragment, single);
				ImagePickerDialog.updateProgress(computeSize.transferCallback.fragment);
			}
		}
	}
}
