package app.filebrowser;

import android.os.SystemClock;
import android.widget.Chronometer;
import android.widget.SeekBar;

public final class ProgressUpdater implements Runnable {
	public final MusicPlayerDialog fragment;

	public ProgressUpdater(MusicPlayerDialog fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		// Errors, such as a player in an invalid state, are ignored so the update loop keeps
		// running.
		try {
			((SeekBar) fragment.views.seekBar).setProgress(fragment.mediaPlayer.getCurrentPosition());
			((Chronometer) fragment.views.chronometer).setBase(SystemClock.elapsedRealtime() - fragment.mediaPlayer.getCurrentPosition());
		} catch (Exception e) {
		}
		// Reposts itself every 100 ms and stops only when removed from the handler.
		fragment.handler.postDelayed(this, 100);
	}
}
