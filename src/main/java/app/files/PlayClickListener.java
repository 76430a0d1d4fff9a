/*
 * Play handler for a file list row. It opens a media player dialog for the entry's path through
 * the adapter's fragment manager.
 */
package app.files;

import android.view.View;

import app.media.util.DialogFactory;
import app.permission.ui.MediaPlayerFragment;
import model.FileEntry;

/**
 * Plays the file entry in the player dialog unless that dialog is already shown.
 */
public final class PlayClickListener implements View.OnClickListener {

    /**
     * Fixed per listener. Its file path is read only when clicked, so the dialog gets the path as
     * it is at that moment.
     */
    public final FileEntry item;
    public final FileItemAdapter owner;

    public PlayClickListener(final FileItemAdapter adapter, final FileEntry item) {
        owner = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        // Checked by tag, the simple class name, so a repeated click while the dialog exists does
        // not add a second one.
        if (DialogFactory.isFragmentMissing(owner.fragmentManager,
                MediaPlayerFragment.class.getSimpleName())) {
            // Only the path string is passed, so the dialog works from the path, not from the
            // FileEntry.
            final MediaPlayerFragment dialog = new MediaPlayerFragment(item.file.getPath());
            // Shown under the same tag the check uses; the two must stay equal.
            dialog.show(owner.fragmentManager, MediaPlayerFragment.class.getSimpleName());
        }
    }
}
