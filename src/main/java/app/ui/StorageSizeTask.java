package app.ui;

import java.io.File;

import storage.StorageStats;

/**
 * Worker-thread step: fills the fragment's three category arrays for the selected volume, then
 * posts UiUpdateTask to the UI thread, the only thread allowed to touch views.
 */
public final class StorageSizeTask implements Runnable {
    public final AnalyzeStorageFragment fragment;
    public final File file;

    public StorageSizeTask(AnalyzeStorageFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public void run() {
        // phoneSelected is read when the task runs, not when it was created.
        if (fragment.phoneSelected) {
            fragment.firstCategoryStats = StorageStats.computeStats(fragment.activity, 1, 2);
            fragment.secondCategoryStats = StorageStats.computeStats(fragment.activity, 2, 2);
            fragment.thirdCategoryStats = StorageStats.computeStats(fragment.activity, 3, 2);
        } else {
            if (file.exists() && file.canRead()) {
                fragment.firstCategoryStats = StorageStats.computeStats(fragment.activity, 1, 3);
                fragment.secondCategoryStats = StorageStats.computeStats(fragment.activity, 2, 3);
                fragment.thirdCategoryStats = StorageStats.computeStats(fragment.activity, 3, 3);
            } else {
                // Zero arrays keep the {count, size} shape that UiUpdateTask indexes.
                fragment.firstCategoryStats = new long[]{0, 0};
                fragment.secondCategoryStats = new long[]{0, 0};
                fragment.thirdCategoryStats = new long[]{0, 0};
            }
        }
        fragment.activity.runOnUiThread(new UiUpdateTask(this)
        );
    }
}
