/*
 * Click handler that calls ClickUtils.preventDoubleClick on the tapped view, then dismisses the
 * Dialog held in the shared DialogViews if one has been set.
 */
package app.popup;

import android.app.Dialog;
import android.view.View;

import androidx.activity.ClickUtils;

public final class DialogCloseListener implements View.OnClickListener {

    public final DialogViews holder;

    @Override
    public final void onClick(View view) {

        ClickUtils.preventDoubleClick(view);

        Dialog dialog = this.holder.dialog;
        if (dialog != null) {
            dialog.dismiss();

        }

    }

    public DialogCloseListener(DialogViews holder) {
        this.holder = holder;
    }
}
