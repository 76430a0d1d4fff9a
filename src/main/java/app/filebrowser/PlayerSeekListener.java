/*
 * Seeks the music dialog's MediaPlayer only when the user lets go of the SeekBar. The bar's
 * progress is passed to seekTo as milliseconds, and updates during the drag are ignored.
 */
package app.filebrowser;

import android.widget.SeekBar;

public final class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MusicPlayerDialog music;

    public PlayerSeekListener(MusicPlayerDialog music) {
        this.music = music;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        music.mediaPlayer.seekTo(seekBar.getProgress());
    }
}
