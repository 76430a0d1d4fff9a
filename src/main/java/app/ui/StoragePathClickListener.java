package app.ui;

import android.view.View;

public final class StoragePathClickListener implements View.OnClickListener {

    public final SearchFragment dialog;
    public final String path;

    public StoragePathClickListener(SearchFragment searchFragment, String sourcePath) {
        dialog = searchFragment;
        path = sourcePath;
    }

    @Override
    public final void onClick(View view) {
        // The chosen value is stored as sortOrder, and the reload applies it.
        dialog.sortOrder = path;
        dialog.loadFiles(false);
    }
}
