package actionsheet;

import android.content.DialogInterface;

/**
 * Dismiss hook for ActionSheet2. onDismiss does nothing.
 */
public final class InputDismissListener implements DialogInterface.OnDismissListener {

 public final ActionSheet2 input;

 public InputDismissListener(final ActionSheet2 actionSheet2) {
  this.input = actionSheet2;
 }

 @Override
 public final void onDismiss(final DialogInterface dialogInterface) {}

}
