/*
 * Wraps an ActionSheet button listener so that the caller's action runs first and the sheet's
 * dialog is dismissed afterwards. The only constructor sets dismissOnClick to true, so every click
 * dismisses.
 */
package actionsheet;

import android.view.View;

public final class DismissingClickListener implements View.OnClickListener {

 public final boolean dismissOnClick;

 public final View.OnClickListener listener;

 public final ActionSheet sheet;

 public DismissingClickListener(final ActionSheet actionSheet, final View.OnClickListener onItemClickListener) {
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
