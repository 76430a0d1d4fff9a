/*
 * Attached to ActionSheet's outer layout, so tapping around the sheet dismisses its dialog.
 */
package actionsheet;

import android.view.View;

public final class SheetCloseListener implements View.OnClickListener {

 public final ActionSheet sheet;

 public SheetCloseListener(final ActionSheet actionSheet) {
  this.sheet = actionSheet;
 }

 @Override
 public final void onClick(final View buttonView) {
  this.sheet.dialog.dismiss();
 }

}
