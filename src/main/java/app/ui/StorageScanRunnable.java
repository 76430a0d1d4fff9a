/*
 * Scans MediaStore on the calling thread for large and duplicate files on either the phone storage
 * or the SD card, as chosen by the fragment. A first query counts and sums files of at least 20
 * MB. A second query gathers every non-directory file and groups copies by name and length. Both
 * scans use the same filter that drops paths on the unselected storage. The four totals are then
 * posted to the UI thread, which writes them into the fragment's binding if the fragment still has
 * a context.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.quadevio.sdcardfilemanager.R;
import model.ScannedFile;
import common.StringUtils;
import app.media.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public final class StorageScanRunnable implements Runnable {

    /**
     * Internal and external modes are told apart only by comparing these values; the numbers carry
     * no other meaning here.
     */
    private static final int STORAGE_INTERNAL = 2;
    private static final int STORAGE_EXTERNAL = 3;

    public StorageScanRunnable(AnalyzeStorageFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        // large files: at least 20 MB, skipping files on the storage that is not selected
        Context context = fragment.activity;
        // phoneSelected picks internal mode; otherwise the scan covers the SD card.
        int storage = fragment.phoneSelected ? STORAGE_INTERNAL : STORAGE_EXTERNAL;
        // Columns are read by position in this array: 0 for the id, 1 for the path, and 2 for the
        // title used in the selection.
        String[] projection = {"_id", "_data", "title"};
        // Both queries keep only rows whose title is not empty. This one is ordered by descending
        // _size, but the loop still visits every row.
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                StringUtils.concat(new StringBuilder(), projection[2], " != ''"), null, "_size DESC");
        String internalPath = FileUtils.getExternalStoragePath();
        String sdCardPath = FileUtils.getSdCardRootPath();
        long largeCount = 0L;
        long largeSize = 0L;
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex(projection[1]));
            // The size comes from File.length, not from _size, so a path that no longer exists
            // reads as 0 and is skipped. The SD exclusion applies only when an SD root is known;
            // in external mode any path containing the internal root is skipped.
            if (new File(path).length() < 20971520L
                    || storage == STORAGE_INTERNAL && !FileUtils.isEmpty(sdCardPath) && path.contains(sdCardPath)
                    || storage == STORAGE_EXTERNAL && path.contains(internalPath)) {
                continue;
            }
            largeCount += 1L;
            // Lengths are summed as long; for example, two 25 MB files give a count of 2 and
            // 52428800 bytes.
            largeSize = new File(path).length() + largeSize;
        }
        cursor.close();
        // Held in a final array so the UI runnable below can read the totals.
        final long files[] = {largeCount, largeSize};

        // duplicates: files with the same name and length
        ArrayList<ScannedFile> allItems = new ArrayList<>();
        ArrayList<ScannedFile> duplicateItems = new ArrayList<>();
        Cursor duplicateCursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                StringUtils.concat(new StringBuilder(), projection[2], " != ''"), null, "date_added DESC");
        while (duplicateCursor.moveToNext()) {
            String id = duplicateCursor.getString(duplicateCursor.getColumnIndex(projection[0]));
            String path = duplicateCursor.getString(duplicateCursor.getColumnIndex(projection[1]));
            File file = new File(path);
            // Directories are dropped and the same storage filter applies; files of every size are
            // kept here.
            if (file.isDirectory()
                    || storage == STORAGE_INTERNAL && !FileUtils.isEmpty(sdCardPath) && path.contains(sdCardPath)
                    || storage == STORAGE_EXTERNAL && path.contains(internalPath)) {
                continue;
            }
            allItems.add(new ScannedFile(file, id));
        }
        duplicateCursor.close();
        HashSet<String> seen = new HashSet<>();
        for (ScannedFile item : allItems) {
            String name = item.file.getName();
            File file = item.file;
            // The key is name followed by length, so "a.txt" at 120 bytes gives "a.txt120". add
            // returns false only from the second occurrence of a key onward.
            if (!seen.add(name + file.length())) {
                boolean listed = false;
                // The linear search keeps one entry per name and length pair, so three copies of a
                // file add one item, not two.
                for (ScannedFile duplicate : duplicateItems) {
                    if (file.getName().equals(duplicate.file.getName()) && file.length() == duplicate.file.length()) {
                        listed = true;
                        break;
                    }
                }
                if (!listed) {
                    duplicateItems.add(item);
                }
            }
        }
        // Every file in allItems that matches a group is counted, first copy included. Three 10 MB
        // copies add 30 MB.
        long duplicateSize = 0L;
        for (ScannedFile duplicate : duplicateItems) {
            for (ScannedFile item : allItems) {
                File file = item.file;
                if (duplicate.file.getName().equals(file.getName()) && duplicate.file.length() == file.length()) {
                    duplicateSize += file.length();
                }
            }
        }
        // The count is the number of duplicate groups, not the number of files.
        final long duplicates[] = {duplicateItems.size(), duplicateSize};

        // TextViews may only be changed on the UI thread, so the results are posted there.
        fragment.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Results are dropped when getContext() returns null.
                if (fragment.getContext() == null) {
                    return;
                }
                fragment.loading = false;
                // The plural string is used only above 1, so both 0 and 1 use s_item.
                fragment.binding.tvLargeFilesInfo.setText(String.format(fragment.getString(files[0] > 1 ? R.string.s_items : R.string.s_item), files[0]));
                fragment.binding.tvLargeFilesSize.setText(FileUtils.formatFileSize(files[1]));
                fragment.binding.tvDuplicateFilesInfo.setText(String.format(fragment.getString(duplicates[0] > 1 ? R.string.s_items : R.string.s_item), duplicates[0]));
                fragment.binding.tvDuplicateFilesSize.setText(FileUtils.formatFileSize(duplicates[1]));
            }
        });
    }

    /**
     * Read for its activity, its storage choice, its context check and its binding.
     */
    public final AnalyzeStorageFragment fragment;
}
