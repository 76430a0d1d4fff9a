package app.ui;

import app.listener.FileCallback;
import app.popup.MessageDialog;

import java.io.File;

/**
 * Runs once a destination folder is chosen. It shows a progress dialog the user cannot cancel,
 * starting at zero, and sizes the selection in the background.
 */
public final class ProgressStarter implements FileCallback {
    public final FileManagerDialog fragment;
    public final boolean moveAll; // 是否移动全部文件
    public final boolean deleteSource; // 是否删除源文件
    
    public ProgressStarter(FileManagerDialog fragment, boolean moveAll, boolean deleteSource) {
        this.fragment = fragment;
        this.moveAll = moveAll;
        this.deleteSource = deleteSource;
    }

    @Override
    public void onFileSelected(File folder) {
        fragment.isMoveOperation = moveAll;
        fragment.pd = new MessageDialog(fragment.activity);
        fragment.pd.cancelable = false;
        fragment.pd.show();
        fragment.pd.updateProgress(0);

        // Sizing runs on a worker thread so the UI thread is not blocked.
        new Thread(new SizeScanner(this, folder)).start();
    }
}
