/*
 * Dismiss listener of the grid sheet; onDismiss is empty, so closing the grid runs no cleanup in
 * this class.
 */
package actionsheet;

import android.content.DialogInterface;

public final class GridSheetDismissListener implements DialogInterface.OnDismissListener {

 public final GridActionSheet sheet;

 public GridSheetDismissListener(final GridActionSheet gridActionSheet) {
  this.sheet = gridActionSheet;
 }

 @Override
 public final void onDismiss(final DialogInterface dialogInterface) {}

}
