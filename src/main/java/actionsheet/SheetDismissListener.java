/*
 * ActionSheet's dismiss listener; onDismiss is empty, so closing triggers no extra work here.
 */
package actionsheet;

import android.content.DialogInterface;

public final class SheetDismissListener implements DialogInterface.OnDismissListener {

 public final ActionSheet sheet;

 public SheetDismissListener(final ActionSheet actionSheet) {
  this.sheet = actionSheet;
 }

 @Override
 public final void onDismiss(final DialogInterface dialogInterface) {}

}
