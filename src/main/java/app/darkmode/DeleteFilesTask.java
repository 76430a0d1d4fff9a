/*
 * Recursively deletes the folder stored under SAVED_LOCATION, then posts RefreshAfterDeleteTask to
 * the UI thread so the row's size is measured again. The fragment is reached through the click
 * listener that started this task.
 */
package app.darkmode;

import java.io.File;

import fileops.FileActions;
import prefs.Preferences;

public final class DeleteFilesTask implements Runnable {

    public final DeleteAllFilesClickListener clickListener;

    @Override
    public void run() {
        //删除
        FileActions.deleteRecursive(new File(Preferences.getString(clickListener.fragment.activity, "SAVED_LOCATION", "")));
        clickListener.fragment.activity.runOnUiThread(new RefreshAfterDeleteTask(this));
    }

    public DeleteFilesTask(DeleteAllFilesClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
