package actionsheet;

import android.view.View;

/**
 * Does nothing. The Cancel and Close buttons rely on their dismissing wrapper to close the
 * sheet.
 */
public final class NoOpClickListener implements View.OnClickListener {

 @Override
 public final void onClick(final View buttonView) {}

}
