package actionsheet;

import android.view.View;

/**
 * Used by addButtonEnabled. It runs the item action and then dismisses the sheet, like
 * DismissingClickListener.
 */
public final class DismissingChildClickListener implements View.OnClickListener {

 public final boolean dismissOnClick;

 public final View.OnClickListener listener;

 public final ActionSheet sheet;

 public DismissingChildClickListener(final ActionSheet actionSheet, final View.OnClickListener onItemClickListener) {
  this.sheet = actionSheet;
  this.listener = onItemClickListener;
  this.dismissOnClick = true;
 }

 @Override
 public final void onClick(final View buttonView) {

  // execute actions
  this.listener.onClick(buttonView);

  // dismiss sheet
  if (this.dismissOnClick) {
   this.sheet.dialog.dismiss();
  }
 }

}
