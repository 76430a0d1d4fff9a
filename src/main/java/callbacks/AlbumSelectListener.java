package callbacks;

import model.FolderItem;

/**
 * Told which album (folder) was picked in the folder picker.
 */
public interface AlbumSelectListener {

    /**
     * Single-method interface, so a lambda can serve as the listener.
     */
    void onAlbumSelected(FolderItem folderItem);
}
