package app.filebrowser;

import android.view.View;

import com.quadevio.sdcardfilemanager.R;

// Click listener for "All Music" filter item
// Clears folder filter and reloads all tracks
public final class AllMusicListener implements View.OnClickListener {

    public final int filterType;
    public final MusicDialog owner;

    public AllMusicListener(MusicDialog dlg, int type) {
        owner = dlg;
        filterType = type;
    }

    @Override
    public void onClick(View view) {
        owner.filterType = filterType;
        // This key selects all tracks instead of a single folder. The title is set to match.
        owner.folderFilter = "ALL_FILES_FOLDER_NAME_KEY";
        owner.title = owner.getString(R.string.all_music);
        owner.binding.title.setText(owner.title);
        // Reloads after the filter fields are set, so the reload uses the new filter. The icon is
        // refreshed afterwards.
        owner.reloadTracks();
        owner.updateFilterIcon();
    }
}
