/*
 * Starts a single-item move: it records the item's position so the row can be removed later, makes
 * the item the only entry in itemsToCopy and opens the destination picker with move and single
 * both set.
 */
package app.filebrowser;

import android.view.View;

import app.model.VideoItem;

import java.util.ArrayList;

public final class MoveClickListener implements View.OnClickListener {
    public final VideoFragment fragment;
    public final int position;
    public final VideoItem item;
    public MoveClickListener(int p, VideoFragment f, VideoItem video) {
        position = p;
        fragment = f;
        item = video;
    }
    @Override
    public void onClick(View view) {
        fragment.moveTargetPosition = position;
        fragment.itemsToCopy = new ArrayList<>();
        fragment.itemsToCopy.add(item);
        VideoFragment.showDestinationPicker(fragment, true, true);
    }
}
