/*
 * Runs on its own thread: it queries MediaStore audio rows with a non-empty title in
 * dialog.sortOrder, keeps those matching the folder and storage filters, appends them to
 * dialog.tracks and then posts TrackLoadFinisher to the UI thread.
 */
package app.filebrowser;

import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;

import app.media.util.FileUtils;
import common.AppUtils;
import model.MediaItem;
import common.StringUtils;

/**
 * Loads the list of tracks on a background thread.
 */
public final class TrackLoader implements Runnable {
    public final MusicDialog dialog;

    public TrackLoader(MusicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Columns are read by their position in this array: 0 id, 1 path, 2 title, 3 duration, 4
        // artist.
        String[] projection = new String[] {"_id", "_data", "title", "duration", "artist"};
        // The selection is title != '', so rows with an empty title never reach the loop.
        Cursor cursor = dialog.activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, StringUtils.concat(new StringBuilder(), projection[2], " != ''"), null, dialog.sortOrder);
        if (cursor != null) {
            String sdCardRoot = dialog.sdCardRoot;

            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(projection[1]));
                File trackFile = new File(path);
                if (!dialog.folderFilter.equals("ALL_FILES_FOLDER_NAME_KEY")) {
                    File parentDir = trackFile.getParentFile();
                    // The folder name is the parent path with its own parent and separator
                    // stripped; for /storage/emulated/0/Music/a.mp3 that gives Music.
                    String folderName = parentDir.getPath().replace(parentDir.getParent() + File.separator, "");
                    if (!dialog.folderFilter.equals(folderName)) {
                        continue;
                    }
                }

                try {
                    String id = cursor.getString(cursor.getColumnIndex(projection[0]));
                    // The shown title comes from the file name without its extension, not from the
                    // title column.
                    String title = FileUtils.stripExtension(trackFile.getName());
                    String artist = cursor.getString(cursor.getColumnIndex(projection[4]));
                    // A duration that does not parse throws NumberFormatException and only that
                    // row is skipped; durations of zero or less are dropped.
                    long duration = Long.parseLong(cursor.getString(cursor.getColumnIndex(projection[3])));
                    if (duration > 0L) {
                        if (dialog.filterType == 1) {
                            dialog.tracks.add(new MediaItem(trackFile, id, duration, title, artist));
                        } else if (dialog.filterType == 2 && path.contains(dialog.phoneRoot)) {
                            dialog.tracks.add(new MediaItem(trackFile, id, duration, title, artist));
                        } else if (dialog.filterType == 3) {
                            // Without an SD card root nothing can match, so loading stops
                            if (!AppUtils.isEmpty(sdCardRoot)) {
                                if (path.contains(sdCardRoot))
                                    dialog.tracks.add(new MediaItem(trackFile, id, duration, title, artist));
                                continue;
                            }
                            break;
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            cursor.close();
        }

        // Posted even when the cursor is null, so the controls are unlocked with an empty list.
        dialog.activity.runOnUiThread(new TrackLoadFinisher(this));
    }
}
