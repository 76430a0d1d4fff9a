/*
 * Refreshes the player's elapsed-time chronometer and seek bar from the video position once a
 * second by reposting itself on the given handler; rescheduling stops once the fragment has no
 * video view.
 */
package app.permission.ui;

import android.os.Handler;
import android.os.SystemClock;

public final class ProgressUpdater implements Runnable {
    public final MediaPlayerFragment fragment;
    public final Handler handler;

    public ProgressUpdater(MediaPlayerFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (fragment.videoView == null) return;

        // Sets the base so the chronometer reads the current position: at 30000 ms the base is now
        // minus 30 s, showing 0:30.
        fragment.currentTimeView.setBase(
                SystemClock.elapsedRealtime() - fragment.videoView.getCurrentPosition());
        fragment.seekBar.setProgress(fragment.videoView.getCurrentPosition());
        handler.postDelayed(this, 1000);
    }
}
