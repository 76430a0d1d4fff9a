/*
 * When the media player finishes playing, resets the fragment's play/pause button to the play
 * icon, since playback has stopped on its own.
 */
package app.permission.ui;

import android.media.MediaPlayer;

import com.quadevio.sdcardfilemanager.R;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlayerFragment fragment;

    public CompletionListener(MediaPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        fragment.playPauseButton.setImageResource(R.drawable.ic_play_white_24dp);
    }
}
