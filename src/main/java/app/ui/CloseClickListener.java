/*
 * Click handler that calls preventDoubleClick on the clicked view, then clears the selection of
 * the DuplicateFilesDialogFragment it was built with.
 */
package app.ui;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        androidx.activity.ClickUtils.preventDoubleClick(v);
        DuplicateFilesDialogFragment.clearSelection(owner);
    }

    public CloseClickListener(DuplicateFilesDialogFragment owner) {
        this.owner = owner;
    }

    public final DuplicateFilesDialogFragment owner;
}
