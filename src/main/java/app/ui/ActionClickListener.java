package app.ui;

public final class ActionClickListener implements android.view.View.OnClickListener {

    public final FileListFragment fragment;

    public ActionClickListener(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {
        // Passes the clicked view to a0_2.g, then clears the fragment's file selection.
        androidx.activity.a0_2.g(view);
        FileListFragment.clearSelection(fragment);
    }
}
