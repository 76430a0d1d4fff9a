/*
 * Copies one clipboard entry to the destination, then on the UI thread removes the clipboard's
 * first entry and either starts the next copy or ends the transfer. Copies run one after another
 * by calling ImagePickerDialog.startFileCopy again while the clipboard is not empty. When a move
 * ends, completion is shown at once if less than 3 MB of the total was left uncopied; otherwise
 * the user is asked with the remaining size.
 */
package app.filebrowser;

import android.view.View;

import com.quadevio.sdcardfilemanager.R;

import opener.FileOpener;
import app.media.util.FileUtils;

import java.io.File;

public final class MoveFilesTask implements Runnable {
	public final ImagePickerDialog fragment;
	public final File source;
	public final File destination;
	public final boolean single;

	public MoveFilesTask(ImagePickerDialog fragment, File source, File destination, boolean single) {
		this.fragment = fragment;
		this.source = source;
		this.destination = destination;
		this.single = single;
	}

	@Override
	public final void run() {
		// A failed copy ends the transfer: the rest and every source stay, and the user is told.
		try {
			FileOpener.copy(source, destination);
		} catch (Exception e) {
			e.printStackTrace();
			fragment.hostActivity.runOnUiThread(() -> {
				fragment.isTransferring = false;
				fragment.progressDialog.showCloseMessage(fragment.getString(R.string.error_general));
			});
			return;
		}
		fragment.hostActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Index 0 is removed, so the source of this task must be the clipboard's first
				// entry.
				fragment.clipboardItems.remove(0);
				if (!fragment.clipboardItems.isEmpty()) {
					ImagePickerDialog.startFileCopy(fragment, single);
				} else {
					fragment.isTransferring = false;
					if (fragment.isMove) {
						// With 10 MB in total and 8 MB copied, 2 MB is left, under the 3 MB limit,
						// so completion is shown at once; with 5 MB left the two-button prompt
						// appears instead.
						if (fragment.totalBytes - FileUtils.copiedBytes < 3 * 1024 * 1024) {
							ImagePickerDialog.showCompletionDialog(fragment, true, single, destination);
						} else {
							fragment.progressDialog.showTwoButtons(String.format(fragment.getString(R.string.confirm_keep_file_moving_s), FileUtils.formatFileSize(fragment.totalBytes - FileUtils.copiedBytes)), fragment.getString(R.string.no), fragment.getString(R.string.yes), new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									ImagePickerDialog.showCompletionDialog(fragment, true, single, destination);
								}
							}, new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									ImagePickerDialog.showCompletionDialog(fragment, false, single, destination);
								}
							});
						}
					} else {
						ImagePickerDialog.showCompletionDialog(fragment, false, single, destination);
					}
				}
			}
		});
	}
}
