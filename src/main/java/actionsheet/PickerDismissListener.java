/*
 * Registered on the color picker dialog at construction; onDismiss is empty, so closing stores no
 * color.
 */
package actionsheet;

import android.content.DialogInterface;

public final class PickerDismissListener implements DialogInterface.OnDismissListener {

 public final ColorPickerSheet picker;

 public PickerDismissListener(final ColorPickerSheet colorPickerSheet) {
  this.picker = colorPickerSheet;
 }

 @Override
 public final void onDismiss(final DialogInterface dialogInterface) {}

}
