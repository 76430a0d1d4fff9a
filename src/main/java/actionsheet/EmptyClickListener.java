package actionsheet;

import android.view.View;

/**
 * Does nothing. It is used for the grid Cancel button, whose wrapper dismisses the sheet.
 */
public final class EmptyClickListener implements View.OnClickListener {

 public EmptyClickListener() {}

 @Override
 public final void onClick(final View buttonView) {}

}
