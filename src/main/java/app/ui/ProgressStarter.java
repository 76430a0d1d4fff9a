package app.ui;

import app.callback.FileCallback;
import app.popup.MessageDialog;

import java.io.File;

/**
 * Runs once a destination folder is chosen. It shows a progress dialog the user cannot cancel,
 * starting at zero, and sizes the selection in the background.
 */
public final class ProgressStarter implements FileCallback {
    public final FileOperationDialog fragment;
    public final boolean moveAll; // 是否移动全部文件
    public final boolean deleteSource; // 是否删除源文件
    
    public ProgressStarter(FileOperationDialog fragment, boolean moveAll, boolean deleteSource) {
        this.fragment = fragment;
        this.moveAll = moveAll;
        this.deleteSource = deleteSource;
    }

    @Override
    public void onFileSelected(File folder) {
        fragment.isMoveOperation = moveAll;
        fragment.progressDialog = new MessageDialog(fragment.activity);
        fragment.progressDialog.cancelable = false;
        fragment.progressDialog.show();
        fragment.progressDialog.updateProgress(0);

        // Sizing runs on a worker thread so the UI thread is not blocked.
        new Thread(new SizeScanner(this, folder)).start();
    }
}
