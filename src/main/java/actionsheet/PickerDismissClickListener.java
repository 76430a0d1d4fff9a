package actionsheet;

import android.view.View;

import listeners.ColorCallback;

/**
 * Closes the color picker without storing a color, with the same effect as PickerCancelListener.
 */
public final class PickerDismissClickListener implements View.OnClickListener {

 public final ColorPickerSheet picker;

 public PickerDismissClickListener(final ColorPickerSheet colorPickerSheet) {
  this.picker = colorPickerSheet;
 }

 @Override
 public final void onClick(final View buttonView) {
  this.picker.dialog.dismiss();
  ColorCallback callback = this.picker.callback;
  if (callback != null) {
   int color = this.picker.color;
  }
 }

}
