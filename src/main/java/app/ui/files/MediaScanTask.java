package app.ui.files;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import androidx.activity.FileIconUtils;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quadevio.sdcardfilemanager.R;

import app.adapter.FolderListAdapter;
import common.AppUtils;
import app.media.util.FileUtils;
import model.FolderItem;
import common.StringUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Queries the media store off the UI thread, groups the entries by parent folder
 * and then fills the picker's list on the UI thread.
 */
public final class MediaScanTask implements Runnable {
	/**
	 * Every scan result is written into this picker's fields, which the UI-thread step reads
	 * afterwards.
	 */
	public final FolderPickerDialog picker;

	public MediaScanTask(FolderPickerDialog picker) {
		this.picker = picker;
	}

	@Override
	public final void run() {
		FolderPickerDialog picker = this.picker;
		ContentResolver contentResolver = picker.activity.getContentResolver();
		Uri collectionUri = picker.collectionUri;
		String[] projection = picker.projection;
		StringBuilder sb = new StringBuilder();
		// Rows whose projection[2] column is an empty string are excluded by the query itself.
		String pathKey = picker.projection[2];
		Cursor query = contentResolver.query(collectionUri, projection,
				StringUtils.buildSelection(sb, pathKey, " != ''"),
				null, "date_added DESC");
		if (query != null) {
			try {
				while (query.moveToNext()) {
					String path = query.getString(query.getColumnIndex(picker.projection[1]));
					File file = new File(path);
					int i = picker.mode;
					String str = picker.secondaryRoot;
					// Mode 2 drops entries under secondaryRoot when AppUtils.isPathMounted returns
					// false for it; mode 3 drops entries under primaryRoot.
					if (i == 2 && !AppUtils.isPathMounted(str) && path.contains(str)) continue;
					String str_root = picker.primaryRoot;
					if (i == 3 && path.contains(str_root)) continue;
					String imageId = query.getString(query.getColumnIndex(picker.projection[0]));

					// Only the first accepted row is kept, which is the newest, and it later feeds the
					// all-files entry.
					if (picker.firstFile == null) {
						picker.firstFile = file;
						picker.firstItemName = imageId;
					}
					picker.itemCount++;
					File parentFile = file.getParentFile();
					// Keeps only the parent folder's own name, e.g. "/a/b/Camera" becomes "Camera".
					// Grouping uses this name alone, so same-named folders under different parents
					// share one entry.
					String replace = parentFile.getPath().replace(parentFile.getParent() + File.separator, "");
					boolean found = false;
					for (int j = 0; j < picker.folders.size(); j++) {
						FolderItem folder = picker.folders.get(j);
						if (replace.equals(folder.path)) {
							folder.itemCount++;
							found = true;
							break;
						}
					}
					if (!found) {
						ArrayList<FolderItem> arrayList = picker.folders;
						// The second value is the full path only when the parent is exactly one of the
						// two storage roots; otherwise it is the short name.
						FolderItem folderItem = new FolderItem(replace,
								!parentFile.getPath().equals(str_root) &&
										!parentFile.getPath().equals(str) ?
										replace : parentFile.getPath(),
								file, imageId, 1,
								FileUtils.formatModifiedDate(picker.activity, file),
								picker.currentPath.equals(replace));
						arrayList.add(folderItem);
					}
				}
			} finally {
				query.close();
			}
		}

		picker.activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				// All view work is skipped when picker.getContext() returns null.
				if (MediaScanTask.this.picker.getContext() != null) {
					MediaScanTask.this.picker.dialog.findViewById(R.id.loading).setVisibility(8);
					MediaScanTask.this.picker.loadingView.c();
					// The all-files entry goes in at index 0 only when at least one folder was
					// found, so folder positions shift by one.
					if (MediaScanTask.this.picker.folders.size() > 0) {
						// Entry that stands for all files, shown on top of the folders
						MediaScanTask.this.picker.folders.add(0,
								new FolderItem("ALL_FILES_FOLDER_NAME_KEY",
										MediaScanTask.this.picker.rootPath,
										MediaScanTask.this.picker.firstFile,
										MediaScanTask.this.picker.firstItemName,
										MediaScanTask.this.picker.itemCount,
										FileUtils.formatModifiedDate(MediaScanTask.this.picker.activity, MediaScanTask.this.picker.firstFile),
										MediaScanTask.this.picker.currentPath.equals("ALL_FILES_FOLDER_NAME_KEY")));
						FolderListAdapter folderListAdapter = new FolderListAdapter(MediaScanTask.this.picker.activity, MediaScanTask.this.picker.folders, MediaScanTask.this.picker.getResources().getDimensionPixelSize(R.dimen.file_icon_size));
						folderListAdapter.listener = MediaScanTask.this.picker;
						MediaScanTask.this.picker.recyclerView.setLayoutManager(new LinearLayoutManager(MediaScanTask.this.picker.activity));
						MediaScanTask.this.picker.recyclerView.setAdapter(folderListAdapter);
						// Scrolls to the row named currentPath; no scroll happens when nothing
						// matches or all files is current.
						if (!MediaScanTask.this.picker.currentPath.equals("ALL_FILES_FOLDER_NAME_KEY")) {
							for (int i = 0; i < MediaScanTask.this.picker.folders.size(); i++) {
								if (MediaScanTask.this.picker.folders.get(i).name.equals(MediaScanTask.this.picker.currentPath)) {
									MediaScanTask.this.picker.recyclerView.getLayoutManager().scrollToPosition(i);
									return;
								}
							}
							return;
						}
						return;
					}
					// An empty result closes the picker and shows a message instead of an empty
					// list.
					MediaScanTask.this.picker.dismiss();
					FileIconUtils.showShortToast(MediaScanTask.this.picker.activity, MediaScanTask.this.picker.getString(R.string.there_are_no_items));
				}
			}
		});
	}
}
