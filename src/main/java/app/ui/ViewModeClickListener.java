package app.ui;

import android.view.View;

public final class ViewModeClickListener implements View.OnClickListener {

    public final FileListFragment fragment;

    public final int viewMode;

    public ViewModeClickListener(FileListFragment fragment, int viewMode) {
        this.fragment = fragment;
        this.viewMode = viewMode;
    }

    @Override
    public void onClick(View v) {
        // Set before loadFiles so the reload applies the new filter. The filter icon is refreshed
        // afterwards.
        fragment.filterType = viewMode;

        fragment.loadFiles();

        fragment.updateFilterIcon();
    }
}
