package app.darkmode;

import android.view.View;

import androidx.activity.ClickUtils;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final DarkModeDialogFragment fragment;

    public DismissDialogClickListener(DarkModeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed to ClickUtils.preventDoubleClick before the fragment is dismissed.
        ClickUtils.preventDoubleClick(view);
        fragment.dismiss();
    }
}
