package actionsheet;

import android.view.View;

import androidx.activity.ClickUtils;

/**
 * Used by addItem and addItemWithOptions. The item action runs before the sheet is dismissed, so
 * the dialog is still open while it runs.
 */
public final class GridItemClickListener implements View.OnClickListener {

 public final boolean dismissOnClick;

 public final View.OnClickListener listener;

 public final GridActionSheet sheet;

 public GridItemClickListener(final GridActionSheet gridActionSheet, final View.OnClickListener onItemClickListener) {
  this.sheet = gridActionSheet;
  this.listener = onItemClickListener;
  this.dismissOnClick = true;
 }

 @Override
 public final void onClick(final View buttonView) {

  ClickUtils.preventDoubleClick(buttonView);

  // execute actions
  this.listener.onClick(buttonView);

  // dismiss dialog
  if (this.dismissOnClick) {
   this.sheet.dialog.dismiss();
  }
 }

}
