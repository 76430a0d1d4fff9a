/*
 * Opens the picker's toolbar options menu with three actions on the current folder: create a
 * folder, toggle hidden items, and refresh. Create is enabled only when the folder is writable.
 * Toggling and refreshing both drop the folder's saved scroll position and reload it, so the list
 * starts from the top.
 */
package filepicker;

import android.view.View;

import androidx.activity.ClickUtils;

import app.popup.PopupMenuDialog;

import com.quadevio.sdcardfilemanager.R;

import app.media.util.FileUtils;

import prefs.Preferences;

public final class OptionsClickListener implements View.OnClickListener {
    public final FolderPickerDialog picker;

    public OptionsClickListener(FolderPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        ClickUtils.preventDoubleClick(view);

        PopupMenuDialog popup = new PopupMenuDialog(picker.activity);
        popup.position = 4;
        // CreateFolderClickListener keeps this listener to reach the picker and its current
        // folder.
        popup.addItemEnabled(R.drawable.popup_add, picker.getString(R.string.create_folder), picker.currentFolder.canWrite(), new CreateFolderClickListener(this));
        popup.addIconItem(FileUtils.isShowHidden(picker.activity) ? R.drawable.popup_show : R.drawable.popup_hide,
                picker.getString(R.string.hidden_items), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the opposite of the current show-hidden setting before the reload below.
                Preferences.putBoolean(picker.activity, "SHOW_HIDDEN_FILE", !FileUtils.isShowHidden(picker.activity));
                picker.scrollPositions.remove(picker.currentFolder.getPath());
                picker.loadFolder(picker.currentFolder, null);
            }
        });

        popup.addIconItem(R.drawable.popup_refresh, picker.getString(R.string.refresh), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.scrollPositions.remove(picker.currentFolder.getPath());
                picker.loadFolder(picker.currentFolder, null);
            }
        });
        popup.show();
    }
}
