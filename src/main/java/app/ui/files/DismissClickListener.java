package app.ui.files;

import android.view.View;

/**
 * Set on the dialog's parent layout; a tap calls the picker's dismiss().
 */
public final class DismissClickListener implements View.OnClickListener {
	public final FolderPickerDialog picker;

	public DismissClickListener(FolderPickerDialog picker) {
		this.picker = picker;
	}

	@Override
	public final void onClick(View view) {
		this.picker.dismiss();
	}
}
