/*
 * Options-menu action that asks FileActions to create a folder inside the picker's current folder;
 * FolderCreatedCallback receives the result and reloads the listing.
 */
package filepicker;

import android.view.View;

import fileops.FileActions;

public final class CreateFolderClickListener implements View.OnClickListener {
    public final OptionsClickListener optionsClickListener;

    public CreateFolderClickListener(OptionsClickListener optionsClickListener) {
        this.optionsClickListener = optionsClickListener;
    }

    @Override
    public final void onClick(View view) {
        FileActions.createFolder(optionsClickListener.picker.activity, optionsClickListener.picker.currentFolder, new FolderCreatedCallback(this));
    }
}
