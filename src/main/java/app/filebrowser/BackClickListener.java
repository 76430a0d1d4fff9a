package app.filebrowser;

import android.view.View;

// Back navigation listener for music dialog
// Deselects all
public final class BackClickListener implements View.OnClickListener {

    public final MusicDialog dialog;

    public BackClickListener(MusicDialog dlg) {
        dialog = dlg;
    }

    @Override
    public void onClick(View view) {
        androidx.activity.ClickUtils.preventDoubleClick(view);
        // Same deselection as the back key in MusicBackKeyListener.
        MusicDialog.deselectAll(dialog);
    }
}
