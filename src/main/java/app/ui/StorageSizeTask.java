/*
 * Does the slow part of a refresh on a background thread: it fills the fragment's three category
 * arrays for the selected storage, using zero arrays when the SD card root cannot be read, and
 * then posts UiUpdateTask to the UI thread.
 */
package app.ui;

import java.io.File;

import storage.StorageStats;

public final class StorageSizeTask implements Runnable {
    public final AnalyzeStorageFragment fragment;
    /**
     * Root of the storage selected when refreshViews ran; UiUpdateTask reads it again through this
     * task.
     */
    public final File file;

    public StorageSizeTask(AnalyzeStorageFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public void run() {
        // The phone branch computes stats without checking the file, while the SD branch first
        // requires a readable root.
        if (fragment.phoneSelected) {
            fragment.imageStats = StorageStats.computeStats(fragment.activity, StorageStats.CATEGORY_IMAGES, StorageStats.STORAGE_INTERNAL);
            fragment.videoStats = StorageStats.computeStats(fragment.activity, StorageStats.CATEGORY_VIDEOS, StorageStats.STORAGE_INTERNAL);
            fragment.musicStats = StorageStats.computeStats(fragment.activity, StorageStats.CATEGORY_MUSIC, StorageStats.STORAGE_INTERNAL);
        } else {
            if (file.exists() && file.canRead()) {
                fragment.imageStats = StorageStats.computeStats(fragment.activity, StorageStats.CATEGORY_IMAGES, StorageStats.STORAGE_EXTERNAL);
                fragment.videoStats = StorageStats.computeStats(fragment.activity, StorageStats.CATEGORY_VIDEOS, StorageStats.STORAGE_EXTERNAL);
                fragment.musicStats = StorageStats.computeStats(fragment.activity, StorageStats.CATEGORY_MUSIC, StorageStats.STORAGE_EXTERNAL);
            } else {
                // Two-element zero arrays keep UiUpdateTask's reads of index 0 and 1 valid when
                // the SD card cannot be read.
                fragment.imageStats = new long[]{0, 0};
                fragment.videoStats = new long[]{0, 0};
                fragment.musicStats = new long[]{0, 0};
            }
        }
        // Passing this task gives UiUpdateTask both the fragment and the same root file.
        fragment.activity.runOnUiThread(new UiUpdateTask(this)
        );
    }
}
