/*
 * Click handler in the video fragment that closes its progress dialog and then opens a
 * FileManagerDialog with the external storage path, the fragment's destination directory, the
 * target file and the fragment's dismiss listener.
 */
package app.filebrowser;

import android.view.View;

import app.media.util.DialogFactory;
import app.media.util.FileUtils;
import app.ui.FileManagerDialog;

import java.io.File;

public final class DestinationClickListener implements View.OnClickListener {
	public final VideoFragment fragment;
	public final File target;

	public DestinationClickListener(VideoFragment fragment, File target) {
		this.fragment = fragment;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		fragment.progressDialog.dismiss();
		// The dialog is tagged with its class name and shown only when the check finds no fragment
		// with that tag, so repeated taps do not stack copies.
		if (DialogFactory.isFragmentMissing(fragment.getChildFragmentManager(), FileManagerDialog.class.getSimpleName())) {
			new FileManagerDialog(FileUtils.getExternalStoragePath(), fragment.destinationDir, target, fragment.dismissListener).show(fragment.getChildFragmentManager(), FileManagerDialog.class.getSimpleName());
		}
	}
}
