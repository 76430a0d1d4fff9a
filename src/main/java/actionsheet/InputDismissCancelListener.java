package actionsheet;

import android.view.View;

import listeners.InputCallback;
import app.media.util.FileUtils;

/**
 * Same sequence as InputCancelListener: hide the keyboard, dismiss, then call onCancel when a
 * callback is set.
 */
public final class InputDismissCancelListener implements View.OnClickListener {

 public final InputSheet input;

 public InputDismissCancelListener(final InputSheet inputSheet) {
  this.input = inputSheet;
 }

 @Override
 public final void onClick(final View buttonView) {

  FileUtils.hideKeyboard(this.input.activity, this.input.inputField);

  // dismiss dialog
  this.input.dialog.dismiss();

  InputCallback sheetConfig = this.input.callback;
  if (sheetConfig != null) {
   sheetConfig.onCancel();
  }
 }

}
