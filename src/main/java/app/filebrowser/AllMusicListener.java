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
        final MusicDialog dlg = owner;
        dlg.filterType = filterType;
        // This key selects all tracks instead of a single folder. The title is set to match.
        dlg.folderFilter = "ALL_FILES_FOLDER_NAME_KEY";
        dlg.title = dlg.getString(R.string.all_music);
        dlg.binding.titleText.setText(dlg.title);
        // Reloads after the filter fields are set, so the reload uses the new filter. The icon is
        // refreshed afterwards.
        dlg.reloadTracks();
        dlg.updateFilterIcon();
    }
}
