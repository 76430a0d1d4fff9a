/*
 * Click handler that ends a transfer started from the file list: it closes the fragment's progress
 * dialog and opens a FileManagerDialog at the external storage root for the fragment's destination
 * folder and this file.
 */
package app.ui;

import android.view.View;

import java.io.File;

public final class FileListDestinationClickListener implements View.OnClickListener {
	public final FileListFragment fragment;
	/**
	 * The file handed to the new dialog together with destinationFolder and the fragment's
	 * listener.
	 */
	public final File file;

	public FileListDestinationClickListener(FileListFragment fragment, File file) {
		this.fragment = fragment;
		this.file = file;
	}

	@Override
	public void onClick(View v) {
		// Dismissed ahead of the duplicate check, so the progress dialog closes even when a
		// FileManagerDialog is already showing.
		fragment.progressDialog.dismiss();
		// 检查是否已有相同对话框
		if (app.media.util.DialogFactory.isFragmentMissing(fragment.getFragmentManager(), 
			FileManagerDialog.class.getSimpleName())) {
			// Shown only when no dialog is attached under this tag, so repeated taps cannot stack
			// two.
			FileManagerDialog dialog = new FileManagerDialog(
				app.media.util.FileUtils.getExternalStoragePath(),
				fragment.destinationFolder, file, fragment.listener);
			// The tag must match the one checked above, or the duplicate check fails.
			dialog.show(fragment.getFragmentManager(),
				FileManagerDialog.class.getSimpleName());
		}
	}
}
