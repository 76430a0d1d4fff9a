package app.ui;

import android.view.View;

public final class IntOptionClickListener implements View.OnClickListener {

    public final SearchFragment dialog;
    public final int value;

    public IntOptionClickListener(SearchFragment searchFragment, int intValue) {
        dialog = searchFragment;
        value = intValue;
    }

    @Override
    public final void onClick(View view) {
        // Sets the scope first, because the reload reads it. The icon is updated afterwards.
        dialog.storageScope = value;
        dialog.loadFiles(false);
        dialog.updateViewModeIcon();
    }
}
