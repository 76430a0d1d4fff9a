/*
 * Counts the media index's rows for one category and sums their sizes as read from disk. It keeps
 * or drops each row by whether its path holds the phone's or the SD card's root path.
 */
package storage;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.media.util.FileUtils;

import java.io.File;

/**
 * Per-category figures for Analyze storage, read from the media index.
 */
public final class StorageStats {
    public static final int CATEGORY_IMAGES = 1;
    public static final int CATEGORY_VIDEOS = 2;
    public static final int CATEGORY_MUSIC = 3;
    public static final int STORAGE_INTERNAL = 2;
    public static final int STORAGE_EXTERNAL = 3;

    /**
     * Returns {count, bytes} of the category's files on the storage: the phone (2) leaves out
     * files on the SD card, the SD card (3) leaves out files on the phone. Sizes are read from disk.
     */
    public static long[] computeStats(Activity activity, int category, int storage) {
        // Any category other than images or videos, an unknown value included, falls through to
        // the audio table.
        Uri uri = category == CATEGORY_IMAGES ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : category == CATEGORY_VIDEOS ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String internalPath = FileUtils.getExternalStoragePath();
        String sdCardPath = FileUtils.getSdCardRootPath();
        long count = 0L;
        long size = 0L;
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Because && binds tighter than ||, each storage test stands alone. A storage
                // value other than 2 or 3 keeps every row, and when FileUtils.isEmpty reports no
                // card path, the phone keeps every row. Matching uses contains, not a prefix test.
                if (path == null
                        || storage == STORAGE_INTERNAL && !FileUtils.isEmpty(sdCardPath) && path.contains(sdCardPath)
                        || storage == STORAGE_EXTERNAL && path.contains(internalPath)) {
                    continue;
                }
                count++;
                // File.length() returns 0 for a file that is gone, so a stale index row still adds
                // to the count but adds no bytes.
                size += new File(path).length();
            }
            cursor.close();
        }
        return new long[]{count, size};
    }
}
