package app.filebrowser;

import android.view.View;

// Sort option click listener for music list
// Triggers reload with new sort order
public final class MusicSortListener implements View.OnClickListener {

    public final String sortKey;
    public final MusicDialog owner;

    public MusicSortListener(MusicDialog dialogRef, String key) {
        owner = dialogRef;
        sortKey = key;
    }

    @Override
    public void onClick(View view) {
        // The order is set before the reload so that the reload uses it.
        owner.sortOrder = sortKey;
        owner.reloadTracks();
    }
}
