package actionsheet;

import android.view.View;

/**
 * Does nothing on click; setting it still makes the view clickable. The sheets' Cancel and Close
 * buttons rely on their dismissing wrapper to close the sheet.
 */
public final class NoOpClickListener implements View.OnClickListener {

 @Override
 public final void onClick(final View buttonView) {}

}
