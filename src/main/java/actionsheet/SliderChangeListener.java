/*
 * Drives the slider sheet's bar. While the bar moves, the label shows position over maximum and
 * the player's pitch follows live. On release, a position under the minimum snaps back up to it.
 */
package actionsheet;

import android.widget.SeekBar;
import android.widget.TextView;

import listeners.SheetListener;
import app.filebrowser.MusicPlayerDialog;
import app.filebrowser.MusicPlayerDialog.SliderCallback;

public final class SliderChangeListener implements SeekBar.OnSeekBarChangeListener {

 public final TextView label;

 public final SliderSheet slider;

 public SliderChangeListener(final SliderSheet slider, final TextView label) {
  this.slider = slider;
  this.label = label;
 }

 @Override
 public final void onStartTrackingTouch(final SeekBar seekBar) {}

 @Override
 public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {

  // specify label text
  String labelText = progress + "/" + slider.maxProgress;
  this.label.setText(labelText);

  SheetListener callback = slider.callback;
  if (callback != null) {
	
	// Positions below minProgress update the label but leave the pitch unchanged. The callback
	// must be a SliderCallback, or the cast throws.
	if (progress >= slider.minProgress) {

      MusicPlayerDialog player = ((SliderCallback) callback).player;
      player.setPitch(progress);
	}
  }
 }

 @Override
 public final void onStopTrackingTouch(final SeekBar seekBar) {

  // For example, with min 10 and the bar released at 4, the label becomes "10/100" and the bar
  // moves to 10. SeekBar then reports that change through onProgressChanged, which applies pitch
  // 10.
  if (seekBar.getProgress() < this.slider.minProgress) {
   String labelText = this.slider.minProgress + "/" + this.slider.maxProgress;
   this.label.setText(labelText);
   seekBar.setProgress(this.slider.minProgress);
  }
  if (this.slider.callback != null) {
   int currentProgress = seekBar.getProgress();
   if (currentProgress >= this.slider.minProgress) {
    seekBar.getProgress();
   }
  }
 }

}
