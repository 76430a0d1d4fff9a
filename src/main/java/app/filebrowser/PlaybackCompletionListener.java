/*
 * When the MediaPlayer reports that the current track has finished, asks the music dialog to play
 * the next one.
 */
package app.filebrowser;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	public final MusicPlayerDialog fragment;

	public PlaybackCompletionListener(MusicPlayerDialog fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		fragment.playNext();
	}
}
