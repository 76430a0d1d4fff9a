/*
 * Click handler that calls preventDoubleClick on the view and then dismisses the
 * AnalyzeStorageFragment it holds.
 */
package app.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public DismissClickListener(AnalyzeStorageFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        // Only forwards the click to the fragment's dismiss().
        androidx.activity.ClickUtils.preventDoubleClick(v);
        fragment.dismiss();
    }

    public final AnalyzeStorageFragment fragment;
}
