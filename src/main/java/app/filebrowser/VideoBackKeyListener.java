/*
 * Key listener for a video fragment's dialog that clears the fragment's selection when Back is
 * released.
 */
package app.filebrowser;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class VideoBackKeyListener implements DialogInterface.OnKeyListener {
    /**
     * The fragment passed to the static clearSelection call.
     */
    public final VideoFragment owner;
    public VideoBackKeyListener(VideoFragment outer) {
        owner = outer;
    }
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts only on key release, so one Back press clears once. Back is always reported as
        // handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            VideoFragment.clearSelection(owner);
            return true;
        } return false;
    }
}
