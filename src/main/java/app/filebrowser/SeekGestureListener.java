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
        MusicPlayerDialog musicPlayerDialog = this.player;
        int screenWidth = ScreenUtils.getScreenWidth(musicPlayerDialog.activity);
        MediaPlayer mediaPlayer = musicPlayerDialog.mediaPlayer;
        int i = 0;
        // Left half rewinds, right half skips ahead, 10 s each
        if (((int) motionEvent.getX()) < screenWidth / 2) {
            int currentPosition = mediaPlayer.getCurrentPosition() - 10000;
            // Rewinding clamps at 0: from 4000 ms the seek goes to 0.
            if (currentPosition >= 0) {
                i = currentPosition;
            }
            mediaPlayer.seekTo(i);
        } else if (((int) motionEvent.getX()) > screenWidth / 2) {
            int currentPosition2 = mediaPlayer.getCurrentPosition() + 10000;
            // Skipping clamps at the duration: from 55000 ms of 60000 ms the seek goes to 60000.
            if (currentPosition2 <= mediaPlayer.getDuration()) {
                i = currentPosition2;
            } else {
                i = mediaPlayer.getDuration();
            }
            mediaPlayer.seekTo(i);
        }
        return super.onDoubleTap(motionEvent);
    }
}
