package actionsheet;

import android.view.View;

/**
 * Outside tap and Cancel button. It closes the color picker without storing any color.
 */
public final class PickerCancelListener implements View.OnClickListener {

 public final ColorPickerSheet picker;

 public PickerCancelListener(final ColorPickerSheet colorPickerSheet) {
  this.picker = colorPickerSheet;
 }

 @Override
 public final void onClick(final View buttonView) {
  this.picker.dialog.dismiss();
 }

}
