/*
 * Starts a copy or move once a destination folder is picked. onFileSelected records the move flag
 * and shows a non-cancelable progress dialog at 0. It then runs SizeCalculator on a new thread,
 * which hands off to SizeCalculationDone on the UI thread.
 */
package app.ui;

import app.popup.MessageDialog;
import app.listener.FileCallback;

import java.io.File;

public final class FileSelectedCallback implements FileCallback {

    public final FileListFragment fragment;

    public final boolean moveFlag, single;

    @Override
    public void onFileSelected(File file) {
        fragment.moving = moveFlag;

        fragment.progressDialog = new MessageDialog(fragment.activity);

        fragment.progressDialog.cancelable = false;

        fragment.progressDialog.show();

        fragment.progressDialog.updateProgress(0);

        new Thread(new SizeCalculator(this, file)).start();
    }

    public FileSelectedCallback(FileListFragment fragment, boolean moveFlag, boolean single) {
        this.fragment = fragment;
        this.moveFlag = moveFlag;
        this.single = single;
    }
}
