package actionsheet;

import android.view.View;

/**
 * Confirm click for a SliderSheet.
 */
public final class ClickHandler implements View.OnClickListener {

    public final SliderSheet owner;

    public ClickHandler(SliderSheet sheet) {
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
