/*
 * Turns a double tap on the player into a 10-second seek. Taps left of the screen's middle rewind
 * and taps right of it skip ahead, with the target clamped to the track's start and end. A tap
 * exactly on the middle column leaves playback where it is.
 */
package app.filebrowser;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import android.view.GestureDetector.SimpleOnGestureListener;
import app.media.util.ScreenUtils;

public final class SeekGestureListener extends SimpleOnGestureListener {
    public final MusicPlayerDialog player;

    public SeekGestureListener(MusicPlayerDialog musicPlayerDialog) {
        this.player = musicPlayerDialog;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        int screenWidth = ScreenUtils.getScreenWidth(this.player.activity);
        MediaPlayer mediaPlayer = this.player.mediaPlayer;
        int target = 0;
        // Left half rewinds, right half skips ahead, 10 s each
        if (((int) motionEvent.getX()) < screenWidth / 2) {
            int back = mediaPlayer.getCurrentPosition() - 10000;
            // Near the start the target stays 0; at 4000 ms, back is -6000, so playback goes to 0.
            if (back >= 0) {
                target = back;
            }
            mediaPlayer.seekTo(target);
        } else if (((int) motionEvent.getX()) > screenWidth / 2) {
            int ahead = mediaPlayer.getCurrentPosition() + 10000;
            // Skipping past the end stops at the duration instead.
            if (ahead <= mediaPlayer.getDuration()) {
                target = ahead;
            } else {
                target = mediaPlayer.getDuration();
            }
            mediaPlayer.seekTo(target);
        }
        return super.onDoubleTap(motionEvent);
    }
}
