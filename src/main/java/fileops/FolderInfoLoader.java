/*
 * Counts a folder's direct files and subfolders and adds up its total size on a worker thread. It
 * then formats the result on the UI thread and writes it into the info sheet's title. Only direct
 * children are counted, while each subfolder's size comes from CommonUtils.getFolderSize. A
 * missing, unreadable or unlistable folder reports zero for all three numbers.
 */
package fileops;

import android.app.Activity;
import android.widget.TextView;

import actionsheet.ActionSheet;

import androidx.fragment.app.FragmentActivity;

import common.CommonUtils;
import app.media.util.FileUtils;

import com.quadevio.sdcardfilemanager.R;

import java.io.File;

public final class FolderInfoLoader implements Runnable {

    public final File folder;
    public final Activity activity;
    public final ActionSheet dialog;

    @Override
    public final void run() {
        long fileCount = 0, folderCount = 0, totalSize = 0;
        File dir = folder;
        if (dir != null && dir.exists() && dir.canRead()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File file : children) {
                    if (file.isFile()) {
                        ++fileCount;
                        totalSize += file.length();
                    } else {
                        ++folderCount;
                        totalSize += CommonUtils.getFolderSize(file);
                    }
                }
            }
        }
        // The totals are copied into an array so the anonymous UI runnable can read them as
        // effectively final values. Index 0 is folders, 1 is files, 2 is bytes.
        long[] counts = {folderCount, fileCount, totalSize};
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                String folderAndFiles = String.format(activity.getString(R.string.s_folders_files), "" + counts[0], "" + counts[1]);
                String folderInfo = String.format(activity.getString(R.string.folder_info_s),
                        folder.getName(),
                        CommonUtils.formatFileSize(counts[2]),
                        folderAndFiles,
                        folder.getParent(),
                        FileUtils.formatModifiedDate(activity, folder));
                TextView titleView = dialog.titleView;
                // If the sheet has no title view, the computed text is dropped.
                if (titleView != null) {
                    titleView.setText(folderInfo);
                }
            }
        });
    }

    public FolderInfoLoader(File folder, FragmentActivity activity, ActionSheet dialog) {
        this.folder = folder;
        this.activity = activity;
        this.dialog = dialog;
    }
}
