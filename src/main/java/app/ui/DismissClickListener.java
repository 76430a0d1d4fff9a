package app.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public DismissClickListener(AnalyzeStorageFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        // Only forwards the click to the fragment's t0, with both flags false.
        androidx.activity.a0_2.g(v);
        fragment.t0(false, false);
    }

    public final AnalyzeStorageFragment fragment;
}
