/*
 * Cancel button for InputSheet: it hides the soft keyboard from inputField, dismisses the dialog,
 * and only then calls onCancel on the callback, if one is set.
 */
package actionsheet;

import android.view.View;

import listeners.InputCallback;
import app.media.util.FileUtils;

public final class InputCancelListener implements View.OnClickListener {

 public final InputSheet input;

 public InputCancelListener(final InputSheet inputSheet) {
  this.input = inputSheet;
 }

 @Override
 public final void onClick(final View buttonView) {

  FileUtils.hideKeyboard(this.input.activity, this.input.inputField);

  // dismiss dialog
  this.input.dialog.dismiss();

  InputCallback callback = this.input.callback;
  if (callback != null) {
   callback.onCancel();
  }
 }

}
