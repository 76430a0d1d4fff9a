/*
 * Sort option click handler that stores its fixed key in the fragment and reloads the video list.
 */
package app.filebrowser;

import android.view.View;

// Sort option click listener for video list
// Triggers reload with new sort order
public final class VideoSortListener implements View.OnClickListener {

    public final VideoFragment owner;
    /**
     * Fixed at construction, so each sort option needs its own listener with its own key.
     */
    public final String sortKey;

    public VideoSortListener(VideoFragment ref, String key) {
        owner = ref;
        sortKey = key;
    }

    @Override
    public void onClick(View view) {
        // The order is set before the reload so that the reload uses it.
        owner.sortOrder = sortKey;
        owner.reloadVideos();
    }
}
