/*
 * Click handler that closes a SliderSheet's dialog and then reports the sheet's current progress
 * to its callback.
 */
package actionsheet;

import android.view.View;

/**
 * Outside tap on a SliderSheet: closes it and applies the sheet's progress.
 */
public final class SliderCloseListener implements View.OnClickListener {

    /**
     * Dialog, progress and callback are read from the sheet at click time, not copied when the
     * listener is built.
     */
    public final SliderSheet owner;

    public SliderCloseListener(SliderSheet sheet) {
        this.owner = sheet;
    }

    @Override
    public final void onClick(View v) {
        // The sheet closes before the callback runs. The callback is optional and receives the
        // current progress.
        owner.dialog.dismiss();
        if (owner.callback != null) {
            owner.callback.onValueSelected(owner.progress);
        }
    }
}
