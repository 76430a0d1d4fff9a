/*
 * Click handler that blocks double taps, then clears the fragment's selection or, when nothing is
 * selected, dismisses the fragment.
 */
package app.filebrowser;

import android.view.View;

public final class ClearSelectionListener implements View.OnClickListener {
    public final VideoFragment owner;
    public ClearSelectionListener(VideoFragment outer) {
        owner = outer;
    }
    @Override
    public void onClick(View view) {
        androidx.activity.ClickUtils.preventDoubleClick(view);
        VideoFragment.clearSelection(owner);
    }
}
