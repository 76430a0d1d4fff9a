/*
 * Keeps InputSheet's confirm button enabled only while the input field holds text, checking again
 * on every change.
 */
package actionsheet;

import android.text.Editable;
import android.text.TextWatcher;

import fileops.ThemeStyler;
import app.media.util.FileUtils;

public final class InputTextWatcher implements TextWatcher {

 public final InputSheet input;

 public InputTextWatcher(final InputSheet inputSheet) {
  this.input = inputSheet;
 }

 @Override
 public final void afterTextChanged(final Editable editable) {}

 @Override
 public final void beforeTextChanged(final CharSequence source, final int start, final int count, final int after) {}

 @Override
 public final void onTextChanged(final CharSequence source, final int start, final int before, final int count) {

  // determine if any text was entered
  boolean valid = true;
  // This reads inputField directly rather than the source argument. For example, typing "a"
  // enables Confirm, and deleting it back to empty disables it again.
  if (FileUtils.isEmpty(this.input.inputField.getText().toString())) {
   valid = false;
  }

  // enable / disable confirm button
  this.input.confirmButton.setEnabled(valid);
  // styleTextState gets the same flag, so the button's look tracks its enabled state.
  ThemeStyler.styleTextState(this.input.activity, this.input.confirmButton, valid);
 }

}
