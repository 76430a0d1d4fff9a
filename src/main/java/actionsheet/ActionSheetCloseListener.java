package actionsheet;

import android.view.View;

/**
 * Empty action for the Close button. The dismissing wrapper closes the sheet.
 */
public final class ActionSheetCloseListener implements View.OnClickListener {

 public ActionSheetCloseListener() {}

 @Override
 public final void onClick(final View buttonView) {}

}
