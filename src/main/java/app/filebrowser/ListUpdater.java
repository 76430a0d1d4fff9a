/*
 * Runs on the UI thread after VideoLoader has filled the fragment's video list, and undoes the
 * loading state set by reloadVideos. It re-enables the header controls, hides the spinner, shows
 * the empty view when no videos were found and attaches a new adapter in a two-column vertical
 * staggered grid.
 */
package app.filebrowser;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter.VideoListAdapter;
import app.media.util.ScreenUtils;

import com.quadevio.sdcardfilemanager.R;

public final class ListUpdater implements Runnable {
    public final VideoLoader loader;

    public ListUpdater(VideoLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // Does nothing unless getContext() is non-null.
        if (loader.fragment.getContext() != null) {
            loader.fragment.binding.emptyView.setVisibility(loader.fragment.videos.isEmpty() ? View.VISIBLE : View.GONE);
            loader.fragment.binding.leftButton.setEnabled(true);
            loader.fragment.binding.selectButton.setEnabled(true);
            loader.fragment.binding.filterIcon.setEnabled(true);
            loader.fragment.binding.titleLayout.setEnabled(true);
            loader.fragment.hideToolbarButtons();
            loader.fragment.binding.loadingLayout.setVisibility(View.GONE);
            loader.fragment.loadingView.stopLoading();
            int width = ScreenUtils.getScreenWidth(loader.fragment.activity);
            int spacing = loader.fragment.getResources().getDimensionPixelSize(R.dimen.padding_normal);
            int columnCount = 2;
            // Each column gets an equal share of the screen width left after spacing on both outer
            // edges and between the columns; for example, width 1080 and spacing 24 give (1080 -
            // 72) / 2 = 504.
            int thumbWidth = (width - (spacing * (columnCount + 1))) / columnCount;
            loader.fragment.adapter = new VideoListAdapter(loader.fragment.activity, loader.fragment.videos, thumbWidth, spacing);
            // The fragment receives the adapter's item clicks and long clicks.
            loader.fragment.adapter.listener = loader.fragment;
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL);
            loader.fragment.binding.recyclerView.setLayoutManager(layoutManager);
            loader.fragment.binding.recyclerView.setAdapter(loader.fragment.adapter);
        }
    }
}
