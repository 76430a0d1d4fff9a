/*
 * Runs on a worker thread to find duplicate media files and build the dialog's rows. It queries
 * MediaStore for entries with a non-empty title in the fragment's sortOrder, keeps non-directories
 * that pass filterType, then groups files by equal name and byte length. Results go straight into
 * the fragment's lists, which loadFiles has just emptied, and ScanDoneRunnable is posted to the UI
 * thread to show them. Grouping follows cursor order, so the sort order decides which copy
 * represents a group and the order of the rows.
 */
package app.ui;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.media.util.FileUtils;
import com.quadevio.sdcardfilemanager.R;
import model.DuplicateItem;
import model.ScannedFile;

import java.io.File;
import java.util.HashSet;

public final class MediaScanRunnable implements Runnable {

    public final DuplicateFilesDialogFragment fragment;

    public MediaScanRunnable(DuplicateFilesDialogFragment dialogFragment) {
        fragment = dialogFragment;
    }

    @Override
    public final void run() {
        Uri contentUri = MediaStore.Files.getContentUri("external");
        String[] projection = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE
        };
        // Rows with an empty title are excluded by the selection; it needs no arguments because
        // the value is written inline.
        Cursor cursor = fragment.hostActivity.getContentResolver().query(contentUri, projection, projection[2] + " != ''", null, fragment.sortOrder);
        File file;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String idString = cursor.getString(cursor.getColumnIndex(projection[0]));
                String path = cursor.getString(cursor.getColumnIndex(projection[1]));
                file = new File(path);
                // Folders also appear in the files table and are skipped.
                if (file.isDirectory()) {
                    continue;
                }

                if (fragment.filterType == 1) {
                    fragment.mediaFiles.add(new ScannedFile(file, idString));
                } else {
                    // A filter-2 row whose path lacks the phone path falls through and is skipped
                    // by the next check.
                    if (fragment.filterType == 2 && path.contains(fragment.phoneStoragePath)) {
                        fragment.mediaFiles.add(new ScannedFile(file, idString));
                        continue;
                    }

                    if (fragment.filterType != 3) {
                        continue;
                    }

                    String sdCardPath = fragment.sdCardStoragePath;
                    // With no SD card root, filter 3 stops reading the cursor entirely, leaving
                    // mediaFiles empty.
                    if (app.media.util.FileUtils.isEmpty(sdCardPath)) {
                        break;
                    }

                    if (path.contains(sdCardPath)) {
                        fragment.mediaFiles.add(new ScannedFile(file, idString));
                    }
                }
            }

            cursor.close();
        }

        // Keep one file per name and size that occurs more than once
        HashSet<String> nameSizeSet = new HashSet<>();
        // HashSet.add returns false for a repeated key, so only files whose key was already seen
        // reach the inner search, which stores just the first of them. For a.jpg of 100 bytes at
        // X, Y and Z in cursor order: X enters the set, Y becomes the candidate, and Z finds Y and
        // is skipped.
        for (ScannedFile candidate : fragment.mediaFiles) {
            if (!nameSizeSet.add(candidate.file.getName() + candidate.file.length())) {
                boolean found = false;
                for (int i = 0; i < fragment.duplicateCandidates.size(); i++) {
                    ScannedFile duplicateCandidate = fragment.duplicateCandidates.get(i);

                    if (candidate.file.getName().equals(duplicateCandidate.file.getName()) && candidate.file.length() == duplicateCandidate.file.length()) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    fragment.duplicateCandidates.add(candidate);
                }
            }
        }

        // A header row per duplicate group, followed by one row per copy
        for (ScannedFile duplicateCandidate : fragment.duplicateCandidates) {
            // Each header row carries the group's name and formatted size with isCopy false; its
            // copies follow directly, which onItemClick relies on when a header is tapped.
            file = duplicateCandidate.file;
            fragment.listItems.add(new DuplicateItem(file, duplicateCandidate.mediaId, file.getName(), app.media.util.FileUtils.formatFileSize(file.length()), false));

            for (ScannedFile mediaFile : fragment.mediaFiles) {
                file = mediaFile.file;
                // Every file with the same name and length becomes a copy row, the candidate
                // itself included, so the X, Y, Z group gives one header and three copy rows.
                if (duplicateCandidate.file.getName().equals(file.getName()) && duplicateCandidate.file.length() == file.length()) {
                    String parentPath = file.getParent();
                    String sourcePath;

                    // The storage root in the parent path is swapped for a label; a parent not
                    // under the phone root goes through the SD card replacement, which leaves it
                    // unchanged if that root is absent.
                    if (parentPath.startsWith(fragment.phoneRootPath)) {
                        sourcePath = parentPath.replace(fragment.phoneRootPath, fragment.getString(R.string.phone));
                    } else {
                        sourcePath = parentPath.replace(fragment.sdCardRootPath, fragment.getString(R.string.SD_card));
                    }

                    fragment.listItems.add(new DuplicateItem(file, mediaFile.mediaId, sourcePath, FileUtils.formatModifiedDate(fragment.hostActivity, file), true));

                    // Each copy adds one to every header with the same name and length, so the X,
                    // Y, Z group ends with count 3, which deleteSelected later counts down.
                    for (DuplicateItem listItem : fragment.listItems) {
                        File headerFile = listItem.file;
                        if (!listItem.isCopy && headerFile.getName().equals(file.getName()) && headerFile.length() == file.length()) {
                            listItem.count++;
                        }
                    }
                }
            }
        }

        // The lists are shown from the UI thread, since views and the adapter may only be touched
        // there.
        fragment.hostActivity.runOnUiThread(new ScanDoneRunnable(this));
    }
}
