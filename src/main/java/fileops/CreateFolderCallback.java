/*
 * Handles the name typed into the new-folder input sheet. A name that already exists shows a toast
 * and leaves the sheet open. Otherwise the sheet is closed and a single-level mkdir is tried. On
 * success the new folder goes to the FileCallback; on failure a toast reports the error.
 */
package fileops;

import android.app.Activity;

import androidx.activity.FileIconUtils;
import androidx.fragment.app.FragmentActivity;

import toast.ToastUtils;

import actionsheet.InputSheet;

import com.quadevio.sdcardfilemanager.R;

import listeners.InputCallback;

import app.listener.FileCallback;

import java.io.File;

public final class CreateFolderCallback implements InputCallback {

    public final File directory;
    public final Activity activity;
    public final InputSheet dialog;
    public final FileCallback refresher;

    public CreateFolderCallback(FragmentActivity activity, FileCallback refresher, InputSheet dialog, File file) {
        this.directory = file;
        this.activity = activity;
        this.dialog = dialog;
        this.refresher = refresher;
    }

    @Override
    public final void onTextEntered(String folderName) {
        // The typed name is joined to the directory with a plain slash and used exactly as given,
        // with no trimming.
        File folder = new File(directory.getPath() + "/" + folderName);
        if (folder.exists()) {
            FileIconUtils.showLongToast(activity, activity.getString(R.string.folder_already_exist));
        } else {
            // The sheet is dismissed before mkdir runs, so a mkdir failure or exception is
            // reported by toast after the sheet has already closed.
            dialog.dismiss();
            try {
                if (folder.mkdir()) refresher.onFileSelected(folder);
                else ToastUtils.showToast(activity, activity.getString(R.string.cannot_write_file));
            } catch (Exception e) {
                ToastUtils.showToast(activity, e.getMessage());
            }
        }
    }

    @Override
    public final void onCancel() {
    }
}
