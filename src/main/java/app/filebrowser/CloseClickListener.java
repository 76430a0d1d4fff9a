/*
 * Closes the app list dialog when its toolbar button is tapped, first passing the tapped view to
 * ClickUtils.preventDoubleClick.
 */
package app.filebrowser;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final AppChooserFragment dialog;

    public CloseClickListener(AppChooserFragment appChooserFragment) {
        this.dialog = appChooserFragment;
    }

    @Override
    public final void onClick(View view) {
        androidx.activity.ClickUtils.preventDoubleClick(view);
        this.dialog.dismiss();
    }
}
