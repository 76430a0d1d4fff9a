package actionsheet;

import android.view.View;

/**
 * Grid Cancel button. The wrapped NoOpClickListener does nothing, so the click only dismisses the
 * sheet.
 */
public final class GridCancelClickListener implements View.OnClickListener {

 public final boolean dismissOnClick;

 public final View.OnClickListener listener;

 public final GridActionSheet sheet;

 public GridCancelClickListener(final GridActionSheet gridActionSheet, final NoOpClickListener onItemClickListener) {
  this.sheet = gridActionSheet;
  this.listener = onItemClickListener;
  this.dismissOnClick = true;
 }

 @Override
 public final void onClick(final View buttonView) {

  // execute actions
  this.listener.onClick(buttonView);

  // dismiss dialog
  if (this.dismissOnClick) {
   this.sheet.dialog.dismiss();
  }
 }

}
