package app.darkmode;

import android.view.View;

import androidx.activity.a0_2;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final DarkModeDialogFragment fragment;

    public DismissDialogClickListener(DarkModeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed to a0_2.g before the fragment is dismissed.
        a0_2.g(view);
        fragment.dismiss();
    }
}
