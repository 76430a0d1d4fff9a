/*
 * Confirm button for InputSheet: the callback, if set, first receives the field's current text.
 * Only a cancelable sheet then hides the keyboard and closes, so a non-cancelable sheet stays open
 * after confirming.
 */
package actionsheet;

import android.view.View;

import listeners.InputCallback;
import app.media.util.FileUtils;

public final class InputConfirmListener implements View.OnClickListener {

 public final InputSheet input;

 public InputConfirmListener(final InputSheet inputSheet) {
  this.input = inputSheet;
 }

 @Override
 public final void onClick(final View buttonView) {

  InputCallback callback = this.input.callback;
  if (callback != null) {
   callback.onTextEntered(this.input.inputField.getText().toString());
  }

  if (this.input.cancelable) {

   FileUtils.hideKeyboard(this.input.activity, this.input.inputField);

   // dismiss dialog
   this.input.dialog.dismiss();

  }
 }

}
