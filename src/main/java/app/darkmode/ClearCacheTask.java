/*
 * Deletes the external cache folder on a worker thread, then posts RefreshCacheTask to the UI
 * thread, which measures it again if the fragment still has a context.
 */
package app.darkmode;

import fileops.FileActions;

public final class ClearCacheTask implements Runnable {

    public final SettingsFragment fragment;

    @Override
    public void run() {
        //清理缓存目录
        FileActions.deleteRecursive(fragment.activity.getExternalCacheDir());
        fragment.activity.runOnUiThread(new RefreshCacheTask(this));
    }

    public ClearCacheTask(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
