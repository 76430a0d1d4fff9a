/*
 * Seeks the fragment's video view only when the user releases the seek bar, not on every progress
 * change, so dragging triggers a single seek at the end.
 */
package app.permission.ui;

import android.widget.SeekBar;

public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MediaPlayerFragment fragment;

    public SeekListener(MediaPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.videoView.seekTo(seekBar.getProgress());
    }
}
