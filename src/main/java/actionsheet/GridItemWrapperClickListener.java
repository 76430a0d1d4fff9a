package actionsheet;

import android.view.View;

import androidx.activity.ClickUtils;

/**
 * Used by addItemWithOptions. Same order as GridItemClickListener: ClickUtils.preventDoubleClick on the view, then the
 * item action, then dismissal.
 */
public final class GridItemWrapperClickListener implements View.OnClickListener {

 public final boolean dismissOnClick;

 public final View.OnClickListener listener;

 public final GridActionSheet sheet;

 public GridItemWrapperClickListener(final GridActionSheet gridActionSheet, final View.OnClickListener onItemClickListener) {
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
