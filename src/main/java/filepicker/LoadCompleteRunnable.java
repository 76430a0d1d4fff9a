/*
 * Finishes a FolderLoader run on the UI thread. It re-enables the navigation controls, hides the
 * spinner, builds a fresh adapter over the shared items list, restores any saved scroll position
 * for the loaded folder and finally runs the loader's callback.
 */
package filepicker;

import views.ViewHelper;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.FileListAdapter;

import com.quadevio.sdcardfilemanager.R;

public final class LoadCompleteRunnable implements Runnable {
    public final FolderLoader loader;

    public LoadCompleteRunnable(FolderLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        loader.dialog.leftArrow.setEnabled(true);
        loader.dialog.rightArrow.setEnabled(true);
        loader.dialog.binding.phoneLayout.setEnabled(true);
        loader.dialog.binding.sdLayout.setEnabled(true);

        ViewHelper.refreshEnabledState(loader.dialog.leftArrow);
        ViewHelper.refreshEnabledState(loader.dialog.rightArrow);
        ViewHelper.refreshEnabledState(loader.dialog.binding.phoneLayout);
        ViewHelper.refreshEnabledState(loader.dialog.binding.sdLayout);

        loader.dialog.binding.loadingContainer.setVisibility(View.GONE);
        loader.dialog.loadingView.stopLoading();

        // A single item means only the folder header was added, so the folder has no visible
        // subfolders. Zero items, from an unlistable folder, hide the empty view.
        if (loader.dialog.items.size() == 1)
            loader.dialog.binding.emptyView.setVisibility(View.VISIBLE);
        else
            loader.dialog.binding.emptyView.setVisibility(View.GONE);

        // A new adapter is built for each load, with the dialog as its listener so that taps reach
        // onItemClick.
        loader.dialog.adapter = new FileListAdapter(loader.dialog.activity, loader.dialog.items, loader.dialog.getResources().getDimensionPixelSize(R.dimen.file_icon_size));
        loader.dialog.adapter.listener = loader.dialog;

        loader.dialog.binding.recyclerView.setLayoutManager(new LinearLayoutManager(loader.dialog.activity));
        loader.dialog.binding.recyclerView.setAdapter(loader.dialog.adapter);

        // The saved position is applied before the callback, so any scroll the callback makes
        // comes last and wins.
        if (loader.dialog.scrollPositions.containsKey(loader.folder.getPath())) {
            int pos = loader.dialog.scrollPositions.get(loader.folder.getPath());

            loader.dialog.binding.recyclerView.getLayoutManager().scrollToPosition(pos);
        }

        if (loader.callback != null)
            loader.callback.onNavigate();
    }
}
