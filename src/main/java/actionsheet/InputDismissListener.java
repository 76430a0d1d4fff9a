/*
 * Gives InputSheet a dismiss listener bound to its sheet; keyboard hiding and callbacks are
 * handled by the confirm and cancel listeners instead.
 */
package actionsheet;

import android.content.DialogInterface;

/**
 * Dismiss hook for InputSheet. onDismiss does nothing.
 */
public final class InputDismissListener implements DialogInterface.OnDismissListener {

 public final InputSheet input;

 public InputDismissListener(final InputSheet inputSheet) {
  this.input = inputSheet;
 }

 @Override
 public final void onDismiss(final DialogInterface dialogInterface) {}

}
