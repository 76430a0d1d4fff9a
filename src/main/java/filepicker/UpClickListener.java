/*
 * Toolbar back action: it loads the parent of the current folder, or dismisses the picker when
 * already at the storage root.
 */
package filepicker;

import android.view.View;

import androidx.activity.ClickUtils;

public final class UpClickListener implements View.OnClickListener {
    public final FolderPickerDialog picker;

    public UpClickListener(FolderPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        ClickUtils.preventDoubleClick(view);
        if (picker.currentFolder.getPath().equals(picker.rootPath)) {
            picker.dismiss();
            return;
        }

        // Leaving a folder forgets its scroll position, so reopening it later starts at the top.
        picker.scrollPositions.remove(picker.currentFolder.getPath());
        picker.loadFolder(picker.currentFolder.getParentFile(), null);
    }
}
