package actionsheet;

import android.view.View;

import app.filebrowser.MusicPlayerDialog.SliderCallback;

/**
 * The confirm button closes the slider sheet and stores the bar's final position as the player's
 * pitch.
 */
public final class SliderConfirmListener implements View.OnClickListener {

 public final SliderSheet slider;

 public SliderConfirmListener(final SliderSheet slider) {
  this.slider = slider;
 }

 @Override
 public final void onClick(final View buttonView) {

  // dismiss dialog
  this.slider.dialog.dismiss();
  // With no callback the sheet still closes, but no value is kept.
  if (this.slider.callback != null) {
   int progress = this.slider.seekBar.getProgress();
   ((SliderCallback) this.slider.callback).player.pitch = progress;
  }
 }

}
