/*
 * Applies a chosen sort clause to the duplicate files dialog and reruns the scan with it.
 */
package app.ui;

import android.view.View;

public final class SortOrderClickListener implements View.OnClickListener {

    public final DuplicateFilesDialogFragment fragment;
    public final String sortOrder;

    public SortOrderClickListener(DuplicateFilesDialogFragment dialogFragment, String sortBy) {
        fragment = dialogFragment;
        sortOrder = sortBy;
    }

    @Override
    public final void onClick(View view) {
        // Set before loadFiles because the scan thread reads sortOrder when it builds its query.
        fragment.sortOrder = sortOrder;
        fragment.loadFiles();
    }
}
