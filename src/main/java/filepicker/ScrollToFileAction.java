/*
 * Carries a newly created folder into the reload that FolderCreatedCallback starts. It runs from
 * LoadCompleteRunnable once the new adapter is in place.
 */
package filepicker;

import app.listener.NavigationCallback;

import java.io.File;

public final class ScrollToFileAction implements NavigationCallback {
    public final FolderCreatedCallback folderCreatedCallback;
    public final File folder;

    public ScrollToFileAction(FolderCreatedCallback folderCreatedCallback, File folder) {
        this.folderCreatedCallback = folderCreatedCallback;
        this.folder = folder;
    }

    // scrolls to the newly created folder and marks it as selected
    @Override
    public final void onNavigate() {
        for (int i = 0; i < folderCreatedCallback.createFolderClickListener.optionsClickListener.picker.items.size(); i++) {
            // Rows are matched by path string. If none matches, for example a hidden new folder
            // while hidden items are off, nothing happens.
            if (folderCreatedCallback.createFolderClickListener.optionsClickListener.picker.items.get(i).file.getPath().equals(folder.getPath())) {
                folderCreatedCallback.createFolderClickListener.optionsClickListener.picker.binding.recyclerView.getLayoutManager().scrollToPosition(i);
                folderCreatedCallback.createFolderClickListener.optionsClickListener.picker.items.get(i).selected = true;
                // Only the matched row is refreshed, which redraws it with its selected flag.
                folderCreatedCallback.createFolderClickListener.optionsClickListener.picker.adapter.refreshItem(i);
                break;
            }
        }
    }
}
