/*
 * Click handler for one filter choice of the file list; each instance carries its own filter
 * value, and a click stores it on the fragment, reloads the files and refreshes the filter icon.
 */
package app.ui;

import android.view.View;

public final class FilterTypeClickListener implements View.OnClickListener {

    public final FileListFragment fragment;

    public final int filterType;

    public FilterTypeClickListener(FileListFragment fragment, int filterType) {
        this.fragment = fragment;
        this.filterType = filterType;
    }

    @Override
    public void onClick(View v) {
        // Set before loadFiles so the reload applies the new filter. The filter icon is refreshed
        // afterwards.
        fragment.filterType = filterType;

        fragment.loadFiles();

        fragment.updateFilterIcon();
    }
}
