package actionsheet;

import android.view.View;

/**
 * Does nothing. The default Cancel button relies on its wrapper to dismiss.
 */
public final class NoOpClickListener implements View.OnClickListener {

 @Override
 public final void onClick(final View buttonView) {}

}
