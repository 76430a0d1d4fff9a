package app.filebrowser;

import android.view.View;

import androidx.activity.a0_2;

/**
 * Toolbar counterpart of the back key: clears an active selection, or takes clearSelection's other
 * branch when none exists.
 */
public final class ClearSelectionClickListener implements View.OnClickListener {
    public final ImagePickerDialog fragment;

    public ClearSelectionClickListener(ImagePickerDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        a0_2.g(view);
        ImagePickerDialog.clearSelection(fragment);
    }
}
