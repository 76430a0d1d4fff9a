/*
 * Cancel button of the slider sheet: it closes the sheet and, when a callback is set, sets the
 * pitch from slider.progress rather than from the bar's position.
 */
package actionsheet;

import android.view.View;

import app.filebrowser.MusicPlayerDialog;
import app.filebrowser.MusicPlayerDialog.SliderCallback;

public final class SliderCancelListener implements View.OnClickListener {

 public final SliderSheet slider;

 public SliderCancelListener(final SliderSheet slider) {
  this.slider = slider;
 }

 @Override
 public final void onClick(final View buttonView) {

  // dismiss dialog
  this.slider.dialog.dismiss();
  if (this.slider.callback != null) {
   // For example, with progress at 50 and the bar dragged to 80, the pitch follows to 80 while
   // dragging, and cancel sets it back to 50.
   int progress = this.slider.progress;
   MusicPlayerDialog player = ((SliderCallback) this.slider.callback).player;
   player.setPitch(progress);
  }
 }

}
