/*
 * Passes every touch on the view to the music dialog's gestureDetector and reports it consumed
 * only when the detector handled it.
 */
package app.filebrowser;

import android.view.MotionEvent;
import android.view.View;

public final class PlayerTouchListener implements View.OnTouchListener {
    public final MusicPlayerDialog music;

    public PlayerTouchListener(MusicPlayerDialog music) {
        this.music = music;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return music.gestureDetector.onTouchEvent(event);
    }
}
