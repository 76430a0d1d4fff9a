package app.filebrowser;

import android.view.View;

public final class ClearSelectionListener implements View.OnClickListener {
    public final VideoFragment owner;
    public ClearSelectionListener(VideoFragment outer) {
        owner = outer;
    }
    @Override
    public void onClick(View view) {
        androidx.activity.a0_2.g(view);
        VideoFragment.clearSelection(owner);
    }
}
