/*
 * Scans the media collection on a background thread and groups its entries into folder rows for
 * the picker. The loop reads and updates the picker's folders, itemCount, firstFile and
 * firstItemName directly. Only after the cursor is closed does it post to the UI thread, which
 * adds the all-files row, installs the adapter and scrolls to the current folder, or dismisses the
 * dialog with a toast when nothing was found.
 */
package app.ui.files;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import androidx.activity.FileIconUtils;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quadevio.sdcardfilemanager.R;

import app.adapter.FolderListAdapter;
import common.AppUtils;
import app.media.util.FileUtils;
import model.FolderItem;
import common.StringUtils;

import java.io.File;

/**
 * Queries the media store off the UI thread, groups the entries by parent folder
 * and then fills the picker's list on the UI thread.
 */
public final class MediaScanTask implements Runnable {
	public final FolderPickerDialog picker;

	public MediaScanTask(FolderPickerDialog picker) {
		this.picker = picker;
	}

	@Override
	public final void run() {
		ContentResolver contentResolver = picker.activity.getContentResolver();
		Uri collectionUri = picker.collectionUri;
		String[] projection = picker.projection;
		StringBuilder sb = new StringBuilder();
		// projection is used by position: index 0 holds the id, 1 the file path, and 2 the column
		// that must not be empty in the selection.
		String pathKey = picker.projection[2];
		// Sorted newest first, so the first kept entry, stored as firstFile, is the most recently
		// added one.
		Cursor cursor = contentResolver.query(collectionUri, projection,
				StringUtils.concat(sb, pathKey, " != ''"),
				null, "date_added DESC");
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					String path = cursor.getString(cursor.getColumnIndex(picker.projection[1]));
					File file = new File(path);
					int mode = picker.mode;
					String secondaryRoot = picker.secondaryRoot;
					// Mode 2 drops entries under secondaryRoot when AppUtils.isEmpty returns
					// false for it; mode 3 drops entries under primaryRoot.
					if (mode == 2 && !AppUtils.isEmpty(secondaryRoot) && path.contains(secondaryRoot)) continue;
					String primaryRoot = picker.primaryRoot;
					if (mode == 3 && path.contains(primaryRoot)) continue;
					String imageId = cursor.getString(cursor.getColumnIndex(picker.projection[0]));

					if (picker.firstFile == null) {
						picker.firstFile = file;
						picker.firstItemName = imageId;
					}
					picker.itemCount++;
					File parentFile = file.getParentFile();
					// Keeps only the last segment of the parent path: /a/DCIM/Camera/x.jpg has
					// parent /a/DCIM/Camera, and removing "/a/DCIM/" leaves "Camera". Folders with
					// the same name in different places therefore share one row.
					String folderName = parentFile.getPath().replace(parentFile.getParent() + File.separator, "");
					boolean found = false;
					// Linear search by folder name, so each entry costs one pass over the rows
					// found so far.
					for (int j = 0; j < picker.folders.size(); j++) {
						FolderItem folder = picker.folders.get(j);
						if (folderName.equals(folder.path)) {
							folder.itemCount++;
							found = true;
							break;
						}
					}
					if (!found) {
						// The second argument is the folder name, except when the parent is
						// exactly one of the two storage roots; then the full root path is used
						// instead.
						FolderItem folderItem = new FolderItem(folderName,
								!parentFile.getPath().equals(primaryRoot) &&
										!parentFile.getPath().equals(secondaryRoot) ?
										folderName : parentFile.getPath(),
								file, imageId, 1,
								FileUtils.formatModifiedDate(picker.activity, file),
								picker.currentPath.equals(folderName));
						picker.folders.add(folderItem);
					}
				}
			} finally {
				cursor.close();
			}
		}

		// Views may only be touched on the UI thread, so visibility and adapter changes are posted
		// there.
		picker.activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				// All view work is skipped when picker.getContext() returns null.
				if (picker.getContext() != null) {
					picker.dialog.findViewById(R.id.loading).setVisibility(View.GONE);
					picker.loadingView.stopLoading();
					if (picker.folders.size() > 0) {
						// Entry that stands for all files, shown on top of the folders
						picker.folders.add(0,
								new FolderItem("ALL_FILES_FOLDER_NAME_KEY",
										picker.rootPath,
										picker.firstFile,
										picker.firstItemName,
										picker.itemCount,
										FileUtils.formatModifiedDate(picker.activity, picker.firstFile),
										picker.currentPath.equals("ALL_FILES_FOLDER_NAME_KEY")));
						FolderListAdapter folderListAdapter = new FolderListAdapter(picker.activity, picker.folders, picker.getResources().getDimensionPixelSize(R.dimen.file_icon_size));
						folderListAdapter.listener = picker;
						picker.recyclerView.setLayoutManager(new LinearLayoutManager(picker.activity));
						picker.recyclerView.setAdapter(folderListAdapter);
						// Scrolls to the first row whose name matches currentPath; with no match
						// the list stays at the top.
						if (!picker.currentPath.equals("ALL_FILES_FOLDER_NAME_KEY")) {
							for (int i = 0; i < picker.folders.size(); i++) {
								if (picker.folders.get(i).name.equals(picker.currentPath)) {
									picker.recyclerView.getLayoutManager().scrollToPosition(i);
									return;
								}
							}
							return;
						}
						return;
					}
					// Reached only when no entry survived the filters.
					picker.dismiss();
					FileIconUtils.showShortToast(picker.activity, picker.getString(R.string.there_are_no_items));
				}
			}
		});
	}
}
