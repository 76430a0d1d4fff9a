/*
 * Tick that updates the seek bar and elapsed-time chronometer from the player position.
 */
package app.filebrowser;

import android.os.SystemClock;

public final class ProgressUpdater implements Runnable {
	public final MusicPlayerDialog fragment;

	public ProgressUpdater(MusicPlayerDialog fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		try {
			fragment.views.seekBar.setProgress(fragment.mediaPlayer.getCurrentPosition());
			// Setting the base to now minus the position makes the chronometer read that position;
			// 42000 ms shows 0:42.
			fragment.views.currentTime.setBase(SystemClock.elapsedRealtime() - fragment.mediaPlayer.getCurrentPosition());
		} catch (Exception e) {
		}
		// Rescheduled even after an exception, so it keeps running until it is removed from the
		// handler.
		fragment.handler.postDelayed(this, 100);
	}
}
