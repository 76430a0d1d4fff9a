/*
 * Runs after a folder is created: it reloads the picker's current folder and then scrolls to and
 * highlights the new folder.
 */
package filepicker;

import app.listener.FileCallback;

import java.io.File;

public final class FolderCreatedCallback implements FileCallback {
    public final CreateFolderClickListener createFolderClickListener;

    public FolderCreatedCallback(CreateFolderClickListener createFolderClickListener) {
        this.createFolderClickListener = createFolderClickListener;
    }

    @Override
    public final void onFileSelected(File folder) {
        // Dropping the saved scroll position means the reload restores none, and
        // ScrollToFileAction positions the list instead.
        createFolderClickListener.optionsClickListener.picker.scrollPositions.remove(createFolderClickListener.optionsClickListener.picker.currentFolder.getPath());
        createFolderClickListener.optionsClickListener.picker.loadFolder(new File(createFolderClickListener.optionsClickListener.picker.currentFolder.getAbsolutePath()), new ScrollToFileAction(this, folder));
    }
}
