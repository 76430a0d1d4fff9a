/*
 * Reads the category arrays and root file left by StorageSizeTask, re-reads total and free space
 * from that file, and turns them into bar widths and labels. Before drawing, it resets the
 * large-file and duplicate-file rows to "calculating" and starts StorageScanRunnable on a new
 * thread to fill them. Every write goes through the fragment's binding, so it runs only on the UI
 * thread after binding exists.
 */
package app.ui;

import com.quadevio.sdcardfilemanager.R;

import common.AppUtils;
import fileops.ImageLoader;
import app.media.util.ScreenUtils;

/**
 * Runs on the UI thread after StorageSizeTask has filled the category arrays. It draws the
 * breakdown bars and size labels and starts the large and duplicate file scan. Does nothing when
 * getContext() returns null.
 */
public final class UiUpdateTask implements Runnable {
    private final StorageSizeTask task;

    public UiUpdateTask(StorageSizeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.fragment.getContext() != null) {
            // Placeholders must be set before the scan thread starts, so its results are not
            // overwritten afterwards.
            task.fragment.binding.tvLargeFilesInfo.setText(task.fragment.getString(R.string.calculating));
            task.fragment.binding.tvLargeFilesSize.setText(task.fragment.getString(R.string.calculating));
            task.fragment.binding.tvDuplicateFilesInfo.setText(task.fragment.getString(R.string.calculating));
            task.fragment.binding.tvDuplicateFilesSize.setText(task.fragment.getString(R.string.calculating));

            new Thread(new StorageScanRunnable(task.fragment)).start();

            long usedSpace;
            long totalSize;
            long availableSpace;

            // An unreadable root gives 0 for both total and free space, which sends the drawing
            // into the zero-width branch below.
            if (task.file.exists() && task.file.canRead()) {
                totalSize = task.file.getTotalSpace();
            } else {
                totalSize = 0;
            }
            if (task.file.exists() && task.file.canRead()) {
                availableSpace = task.file.getFreeSpace();
            } else {
                availableSpace = 0;
            }

            // Width in pixels of one percent of the bar, by integer division: a 1080 px screen
            // with 16 px padding gives (1080 - 32) / 100 = 10 px.
            int width = (ScreenUtils.getScreenWidth(task.fragment.activity) - 2 * task.fragment.getResources().getDimensionPixelSize(R.dimen.padding_normal)) / 100;

            usedSpace = totalSize - availableSpace;
            // Other is whatever used space the three categories do not cover, e.g. 40 GB used
            // minus 5 GB images, 10 GB videos and 1 GB music leaves 24 GB.
            long otherSize = usedSpace
                    - task.fragment.imageStats[1]
                    - task.fragment.videoStats[1]
                    - task.fragment.musicStats[1];

            // Each segment's width is the computePercent value times the per-percent width; the
            // segments sit in the container styled as available space.
            if (totalSize > 0) {
                task.fragment.binding.viewCentImages.getLayoutParams().width = ImageLoader.computePercent(totalSize, task.fragment.imageStats[1]) * width;
                task.fragment.binding.viewCentImages.requestLayout();

                task.fragment.binding.viewCentVideos.getLayoutParams().width = ImageLoader.computePercent(totalSize, task.fragment.videoStats[1]) * width;
                task.fragment.binding.viewCentVideos.requestLayout();

                task.fragment.binding.viewCentMusic.getLayoutParams().width = ImageLoader.computePercent(totalSize, task.fragment.musicStats[1]) * width;
                task.fragment.binding.viewCentMusic.requestLayout();

                task.fragment.binding.viewCentOther.getLayoutParams().width = ImageLoader.computePercent(totalSize, otherSize) * width;
                task.fragment.binding.viewCentOther.requestLayout();

                // The plural string is chosen only when the count is above 1, so counts of 0 and 1
                // both use the singular form.
                task.fragment.binding.tvImagesCount.setText(String.format(task.fragment.getString(task.fragment.imageStats[0] > 1 ? R.string.s_items : R.string.s_item), task.fragment.imageStats[0]));
                task.fragment.binding.tvVideosCount.setText(String.format(task.fragment.getString(task.fragment.videoStats[0] > 1 ? R.string.s_items : R.string.s_item), task.fragment.videoStats[0]));
                task.fragment.binding.tvMusicCount.setText(String.format(task.fragment.getString(task.fragment.musicStats[0] > 1 ? R.string.s_items : R.string.s_item), task.fragment.musicStats[0]));
            } else {
                // With no total, all four segments collapse to zero width and the count labels are
                // cleared.
                task.fragment.binding.viewCentImages.getLayoutParams().width = 0;
                task.fragment.binding.viewCentImages.requestLayout();

                task.fragment.binding.viewCentVideos.getLayoutParams().width = 0;
                task.fragment.binding.viewCentVideos.requestLayout();

                task.fragment.binding.viewCentMusic.getLayoutParams().width = 0;
                task.fragment.binding.viewCentMusic.requestLayout();

                task.fragment.binding.viewCentOther.getLayoutParams().width = 0;
                task.fragment.binding.viewCentOther.requestLayout();

                task.fragment.binding.tvImagesCount.setText("");
                task.fragment.binding.tvVideosCount.setText("");
                task.fragment.binding.tvMusicCount.setText("");
            }

            // Sizes are written in both branches, so with zero stats they show the formatted zero
            // size rather than stale figures.
            task.fragment.binding.tvImagesSize.setText(AppUtils.formatFileSize(task.fragment.imageStats[1]));
            task.fragment.binding.tvVideosSize.setText(AppUtils.formatFileSize(task.fragment.videoStats[1]));
            task.fragment.binding.tvMusicSize.setText(AppUtils.formatFileSize(task.fragment.musicStats[1]));
            task.fragment.binding.tvOtherSize.setText(AppUtils.formatFileSize(otherSize));
            task.fragment.binding.tvAvailableSize.setText(AppUtils.formatFileSize(availableSpace));

        }
    }
}
