/*
 * Applies one storage filter from the filter menu: stores the type, reruns the scan and updates
 * the filter icon.
 */
package app.ui;

import android.view.View;

public final class FilterChoiceClickListener implements View.OnClickListener {

    public final DuplicateFilesDialogFragment fragment;
    public final int filterType;

    public FilterChoiceClickListener(DuplicateFilesDialogFragment dialogFragment, int intValue) {
        fragment = dialogFragment;
        filterType = intValue;
    }

    @Override
    public final void onClick(View view) {
        // filterType is set before loadFiles so the new scan thread reads the new value.
        fragment.filterType = filterType;
        fragment.loadFiles();
        fragment.updateFilterIcon();
    }
}
