/*
 * Once a destination folder is chosen, records whether this is a move and opens a non-cancelable
 * progress dialog at zero. It then starts SizeScanner on a new thread to total the selection's
 * size.
 */
package app.ui;

import app.listener.FileCallback;
import app.popup.MessageDialog;

import java.io.File;

public final class ProgressStarter implements FileCallback {
    public final FileManagerDialog fragment;
    public final boolean isMove;
    public final boolean isSingleTransfer;
    
    public ProgressStarter(FileManagerDialog fragment, boolean isMove, boolean isSingleTransfer) {
        this.fragment = fragment;
        this.isMove = isMove;
        this.isSingleTransfer = isSingleTransfer;
    }

    @Override
    public void onFileSelected(File folder) {
        fragment.isMoveOperation = isMove;
        fragment.pd = new MessageDialog(fragment.activity);
        fragment.pd.cancelable = false;
        fragment.pd.show();
        fragment.pd.updateProgress(0);

        // Folder sizes are walked off the UI thread.
        new Thread(new SizeScanner(this, folder)).start();
    }
}
