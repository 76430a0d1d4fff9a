/*
 * Background job that rebuilds the picker's shared items list for one folder and then hands off to
 * LoadCompleteRunnable on the UI thread. When the folder can be listed, the first item is a header
 * for the folder itself, followed by its subfolders sorted by NameComparator. Files are never
 * listed, and hidden folders appear only when the show-hidden setting is on.
 */
package filepicker;

import com.quadevio.sdcardfilemanager.R;

import app.model.FileItem;


import app.media.util.FileUtils;

import app.listener.NavigationCallback;

import comparator.NameComparator;

import java.io.File;
import java.util.Arrays;

public final class FolderLoader implements Runnable {
    public final FolderPickerDialog dialog;
    public final File folder;
    public final NavigationCallback callback;

    public FolderLoader(FolderPickerDialog dialog, File folder, ScrollToFileAction callback) {
        this.dialog = dialog;
        this.folder = folder;
        this.callback = callback;
    }

    @Override
    public final void run() {
        dialog.currentFolder = folder;

        // listFiles returns null when the folder cannot be listed, and then no items are added,
        // not even the header.
        File[] files = folder.listFiles();

        FileItem item;
        if (files != null) {
            item = new FileItem(files.length, folder,
                    folder.getPath().equals(dialog.rootPath) ? dialog.getString(R.string.root_folder) : folder.getName(), folder.getPath(), "", true);

            dialog.items.add(item);

            Arrays.sort(files, new NameComparator());

            for (File file : files) {
                // Any plain file is skipped; a hidden folder is skipped only when hidden items are
                // switched off.
                if (file.isFile() || file.isHidden() && !FileUtils.isShowHidden(dialog.activity))
                    continue;

                File[] children = file.listFiles();

                int childrenCount;

                if (children != null)
                    childrenCount = children.length;
                else
                    childrenCount = 0;

                // The plural string is used only when childrenCount exceeds 1, so folders with 0
                // or 1 children both get the singular form.
                item = new FileItem(childrenCount, file, file.getName(), String.format(dialog.getString(childrenCount > 1 ? R.string.s_items : R.string.s_item),
                        childrenCount + ""), FileUtils.formatModifiedDate(dialog.activity, file), false);

                dialog.items.add(item);
            }
        }

        // total size of the selected files, computed only once
        if (dialog.requiredSize == 0) {
            for (int i = 0; i < dialog.selectedFiles.size(); i++) {
                File child = dialog.selectedFiles.get(i);

                long size;

                if (child.isFile())
                    size = child.length();
                else
                    size = FileUtils.getFolderSize(child);

                dialog.requiredSize += size;
            }
        }


        dialog.activity.runOnUiThread(new LoadCompleteRunnable(this));
    }
}
