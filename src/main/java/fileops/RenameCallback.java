/*
 * Applies the name entered in the rename sheet to the stored file. The name is trimmed first, and
 * an unchanged name just closes the sheet. A name already taken keeps the sheet open with a toast.
 * A successful File.renameTo closes the sheet and passes the new File to the FileCallback.
 */
package fileops;

import android.app.Activity;

import actionsheet.InputSheet;

import androidx.activity.FileIconUtils;
import androidx.fragment.app.FragmentActivity;

import common.StringUtils;

import com.quadevio.sdcardfilemanager.R;

import listeners.InputCallback;

import app.listener.FileCallback;

import java.io.File;

public final class RenameCallback implements InputCallback {

    public final File file;
    public final InputSheet dialog;
    public final Activity activity;
    public final FileCallback refresher;

    @Override
    public final void onTextEntered(String fileName) {
        fileName = fileName.trim();
        if (fileName.equals(file.getName())) {
            dialog.dismiss();
        } else {
            // The new path keeps the original parent folder and joins it to the trimmed name with
            // File.separator.
            File target = new File(StringUtils.concat(new StringBuilder().append(file.getParent()), File.separator, fileName));
            if (target.exists()) {
                FileIconUtils.showLongToast(activity, activity.getString(file.isFile() ? R.string.file_existed : R.string.folder_already_exist));
            } else {
                // If renameTo fails, the sheet stays open with an error toast so another name can
                // be tried.
                if (file.renameTo(target)) {
                    dialog.dismiss();
                    refresher.onFileSelected(target);
                } else
                    FileIconUtils.showLongToast(activity, activity.getString(R.string.error_general));
            }
        }
    }

    @Override
    public final void onCancel() {
    }

    public RenameCallback(FragmentActivity activity, FileCallback refresher, InputSheet dialog, File file) {
        this.file = file;
        this.dialog = dialog;
        this.activity = activity;
        this.refresher = refresher;
    }
}
