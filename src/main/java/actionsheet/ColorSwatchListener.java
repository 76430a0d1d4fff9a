/*
 * Each swatch gets one listener that holds the shared colors array and its own index. A click
 * first blocks double taps, then moves the sheet's colorPicker to colors[index].
 */
package actionsheet;

import android.view.View;

import androidx.activity.ClickUtils;

public final class ColorSwatchListener implements View.OnClickListener {

 public final int[] colors;

 public final int index;

 public final ColorPickerSheet picker;

 public ColorSwatchListener(final ColorPickerSheet colorPickerSheet, final int[] colors, final int index) {
  this.picker = colorPickerSheet;
  this.colors = colors;
  this.index = index;
 }

 @Override
 public final void onClick(final View v) {

  ClickUtils.preventDoubleClick(v);

  this.picker.colorPicker.setColor(colors[index]);
 }

}
