/*
 * Resets the video list to all folders: it stores the filter type, the folder key and the title,
 * shows the title, then reloads and updates the filter icon.
 */
package app.filebrowser;

import android.view.View;

import com.quadevio.sdcardfilemanager.R;

// Click listener for video filter (all videos)
public final class VideoFilterListener implements View.OnClickListener {

    public final int filterType;
    public final VideoFragment owner;

    public VideoFilterListener(VideoFragment ref, int type) {
        owner = ref;
        filterType = type;
    }

    @Override
    public void onClick(View view) {
        owner.filterType = filterType;
        // AllMusicListener uses the same literal key when it clears the music folder filter.
        owner.folderKey = "ALL_FILES_FOLDER_NAME_KEY";
        owner.folderTitle = owner.getString(R.string.all_videos);
        owner.binding.titleView.setText(owner.folderTitle);
        // The fields are set before reloadVideos so the reload uses them.
        owner.reloadVideos();
        owner.updateFilterIcon();
    }
}
