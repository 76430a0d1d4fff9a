/*
 * Handles the toolbar's left button: it blocks a quick second tap, then lets
 * ImagePickerDialog.clearSelection either clear the selection or dismiss the picker.
 */
package app.filebrowser;

import android.view.View;

import androidx.activity.ClickUtils;

public final class ClearSelectionClickListener implements View.OnClickListener {
    public final ImagePickerDialog fragment;

    public ClearSelectionClickListener(ImagePickerDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ClickUtils.preventDoubleClick(view);
        ImagePickerDialog.clearSelection(fragment);
    }
}
