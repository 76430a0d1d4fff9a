/*
 * Click handler that holds its FileListFragment from construction, so each click acts on that
 * fragment rather than on the view that was clicked.
 */
package app.ui;

public final class FileListBackClickListener implements android.view.View.OnClickListener {

    public final FileListFragment fragment;

    public FileListBackClickListener(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {
        // Passes the clicked view to ClickUtils.preventDoubleClick, then clears the fragment's file selection.
        androidx.activity.ClickUtils.preventDoubleClick(view);
        FileListFragment.clearSelection(fragment);
    }
}
