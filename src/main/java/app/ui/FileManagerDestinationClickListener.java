/*
 * Click handler that ends a transfer inside FileManagerDialog by closing its progress dialog and
 * showing the destination with the file selected.
 */
package app.ui;

import android.view.View;

import java.io.File;

public final class FileManagerDestinationClickListener implements View.OnClickListener {
	public final FileManagerDialog fragment;
	/**
	 * The file that refreshAndSelect marks once the list is reloaded.
	 */
	public final File file;

	public FileManagerDestinationClickListener(FileManagerDialog fragment, File file) {
		this.fragment = fragment;
		this.file = file;
	}

	@Override
	public void onClick(View v) {
		// Close the progress dialog first. The refresh uses destinationDir, which was set when the
		// transfer started.
		fragment.pd.dismiss();
		// 刷新列表并选中新复制的文件
		fragment.refreshAndSelect(fragment.destinationDir, file, true);
	}
}
