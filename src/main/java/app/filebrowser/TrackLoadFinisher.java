/*
 * Runs on the UI thread once TrackLoader is done: it unlocks the header controls, hides the
 * loading view, builds a MusicListAdapter over the loaded list and prepares track 0 without
 * playing it.
 */
package app.filebrowser;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quadevio.sdcardfilemanager.R;

import app.adapter.MusicListAdapter;

/**
 * Shows the loaded tracks and prepares the first one.
 */
public final class TrackLoadFinisher implements Runnable {
    public final TrackLoader loader;

    public TrackLoadFinisher(TrackLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // Does nothing when getContext() returns null.
        if (loader.dialog.getContext() != null) {
            MusicDialog dialog = loader.dialog;
            // The empty view shows exactly when nothing was loaded.
            dialog.binding.emptyView.setVisibility(dialog.tracks.isEmpty() ? View.VISIBLE : View.GONE);
            dialog.binding.left.setEnabled(true);
            dialog.binding.right.setEnabled(true);
            dialog.binding.filterButton.setEnabled(true);
            dialog.binding.layoutTitle.setEnabled(true);
            dialog.hideActionButtons();
            dialog.binding.loadingLayout.setVisibility(View.GONE);
            dialog.loadingView.stopLoading();
            // The adapter wraps the same tracks list the dialog edits, and routes row clicks back
            // to the dialog.
            dialog.adapter = new MusicListAdapter(dialog.activity, dialog.tracks, dialog.getResources().getDimensionPixelSize(R.dimen.file_icon_size_music));
            dialog.adapter.listener = dialog;
            dialog.binding.recyclerView.setLayoutManager(new LinearLayoutManager(dialog.activity));
            dialog.binding.recyclerView.setAdapter(dialog.adapter);
            if (!dialog.tracks.isEmpty()) {
                // Prepares the first track without playing it
                dialog.currentIndex = 0;
                dialog.playTrack(false);
            }
        }
    }
}
