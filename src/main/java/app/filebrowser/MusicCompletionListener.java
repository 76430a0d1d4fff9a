/*
 * Completion handler that moves the music dialog to the next track index, wrapping to the first.
 * It then scrolls the list there and calls playTrack.
 */
package app.filebrowser;

import android.media.MediaPlayer;

// Handles automatic advance to next track when current finishes
// Cycles back to first track after last
public final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {

    /**
     * currentIndex is changed in place on the shared dialog, so every reader of it sees the new
     * track.
     */
    public final MusicDialog dialog;

    public MusicCompletionListener(MusicDialog dlg) {
        dialog = dlg;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // Advances unless at the last track, otherwise wraps to 0. With 3 tracks, index 2 goes to
        // 0. An empty list also gives 0.
        if (dialog.currentIndex < dialog.tracks.size() - 1) {
            dialog.currentIndex++;
        } else {
            dialog.currentIndex = 0;
        }

        // The list moves to the new index before playback starts.
        dialog.binding.recyclerView.smoothScrollToPosition(dialog.currentIndex);
        // Called only after both the index update and the scroll request.
        dialog.playTrack(true);
    }
}
