/*
 * Background task that queries the media store for videos whose title is not empty, sorted by the
 * fragment's sortOrder, and appends matching rows to fragment.videos. Each row must pass the
 * folder restriction, have a positive duration and match the storage filter. ListUpdater is then
 * posted to the UI thread to show the result.
 */
package app.filebrowser;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import common.StringUtils;
import common.AppUtils;
import app.model.VideoItem;

import java.io.File;

public final class VideoLoader implements Runnable {
    public final VideoFragment fragment;

    public VideoLoader(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String[] columns = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DURATION
        };

        Context context = fragment.activity;
        String sdCardPath = fragment.sdCardPath;
        String selection = StringUtils.concat(new StringBuilder(), columns[2], " != ''");
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, selection, null, fragment.sortOrder);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(columns[1]));
                File file = new File(path);
                boolean includeFile = false;

                if (!fragment.folderKey.equals("ALL_FILES_FOLDER_NAME_KEY")) {
                    File parent = file.getParentFile();
                    // The folder name is the parent path with the grandparent path and separator
                    // removed, so /storage/x/Movies/a.mp4 gives Movies, which is then compared
                    // with folderKey.
                    String folder = parent.getPath().replace(parent.getParent() + File.separator, "");
                    if (fragment.folderKey.equals(folder)) includeFile = true;
                } else includeFile = true;

                if (!includeFile) continue;

                try {
                    String id = cursor.getString(cursor.getColumnIndex(columns[0]));
                    // A duration that does not parse as a number throws NumberFormatException,
                    // which is caught below, so that row is skipped; zero and negative durations
                    // are dropped as well.
                    long durartion = Long.parseLong(cursor.getString(cursor.getColumnIndex(columns[3])));
                    if (durartion > 0) {
                        if (fragment.filterType == 1) {
                            fragment.videos.add(new VideoItem(file, id, durartion));
                        } else if (fragment.filterType == 2) {
                            // The match uses contains, so the storage root is accepted anywhere in
                            // the path, not only at its start.
                            boolean include = path.contains(fragment.phonePath);
                            if (include) fragment.videos.add(new VideoItem(file, id, durartion));
                        } else if (fragment.filterType == 3) {
                            // With filter 3 and no SD card path, the loop ends at the first row
                            // that reaches this check, and the list stays empty.
                            if (AppUtils.isEmpty(sdCardPath)) break;
                            boolean include = path.contains(sdCardPath);
                            if (include) fragment.videos.add(new VideoItem(file, id, durartion));
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }

        // Posted whether or not the cursor was null, so the screen leaves its loading state in
        // both cases.
        fragment.activity.runOnUiThread(new ListUpdater(this));
    }
}
