/*
 * Self-repeating task that copies the shared player's current position into the mini player's
 * progress bar.
 */
package app.filebrowser;

import android.media.MediaPlayer;

// Runnable that updates playback progress
// Reposts itself every 100ms
public final class MusicProgressUpdater implements Runnable {

    public final MusicDialog dialog;

    public MusicProgressUpdater(MusicDialog dlg) {
        dialog = dlg;
    }

    @Override
    public void run() {
        // Read from the static field on every run, so a player that was replaced or cleared
        // between runs is picked up.
        MediaPlayer player = MusicDialog.mediaPlayer;
        // With no player, the bar is left unchanged but the loop keeps running.
        if (player != null) {
            int currentPos = player.getCurrentPosition();
            // getCurrentPosition is in milliseconds, so the bar's maximum must use the same unit.
            dialog.binding.miniProgress.setProgress(currentPos);
        }
        // Reposts unconditionally, so it runs every 100 ms until it is removed from the handler.
        dialog.handler.postDelayed(this, 100);
    }
}
