/*
 * Bound to the grid sheet's outer layout, so a tap around the sheet content dismisses its dialog.
 */
package actionsheet;

import android.view.View;

public final class GridSheetCloseListener implements View.OnClickListener {

 public final GridActionSheet sheet;

 public GridSheetCloseListener(final GridActionSheet gridActionSheet) {
  this.sheet = gridActionSheet;
 }

 @Override
 public final void onClick(final View buttonView) {
  this.sheet.dialog.dismiss();
 }

}
