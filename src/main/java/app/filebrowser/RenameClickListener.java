/*
 * Renames one video through FileActions. Once the new file is known, it passes both the old and
 * new paths to the media helpers, swaps the new file into the item and redraws that row.
 */
package app.filebrowser;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import fileops.FileActions;
import app.listener.FileCallback;
import app.model.VideoItem;

import java.io.File;

public final class RenameClickListener implements View.OnClickListener {
    public final int position;
    public final VideoFragment fragment;
    public final VideoItem item;
    public RenameClickListener(int position, VideoFragment fragment, VideoItem item) {
        this.position = position;
        this.fragment = fragment;
        this.item = item;
    }
    @Override
    public void onClick(View view) {
        FileActions.rename(fragment.activity, item.file, new FileCallback() {
            @Override
            public void onFileSelected(File newFile) {
                FragmentActivity activity = fragment.activity;
                // The old path is handed to scanMedia before item.file is overwritten, because
                // after the next steps the item no longer refers to it.
                FileActions.scanMedia(activity, item.file);
                FileActions.broadcastScan(fragment.activity, newFile);
                item.file = newFile;
                fragment.adapter.refreshItem(position);
            }
        });
    }
}
