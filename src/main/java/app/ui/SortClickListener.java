/*
 * Applies a chosen sort order: stores the key in the fragment's sortOrder, which the selection
 * menu compares to disable the active entry, and then reloads the file list with loadFiles.
 */
package app.ui;

import android.view.View;

public final class SortClickListener implements View.OnClickListener {

    public final FileListFragment fragment;

    public final String sortKey;

    public SortClickListener(FileListFragment fragment, String sortKey) {
        this.fragment = fragment;
        this.sortKey = sortKey;
    }

    @Override
    public void onClick(View v) {
        fragment.sortOrder = sortKey;

        fragment.loadFiles();
    }
}
