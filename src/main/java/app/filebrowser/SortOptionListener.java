/*
 * When its menu entry is tapped, stores its fixed sort clause in the image picker and reloads the
 * images.
 */
package app.filebrowser;

import android.view.View;

public final class SortOptionListener implements View.OnClickListener {
	public final String sortKey;
	public final ImagePickerDialog fragment;

	public SortOptionListener(ImagePickerDialog fragment, String sortKey) {
		this.fragment = fragment;
		this.sortKey = sortKey;
	}

	@Override
	public final void onClick(View v) {
		fragment.sortOrder = this.sortKey;
		fragment.reloadImages();
	}
}
