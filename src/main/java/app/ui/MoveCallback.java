/*
 * Receives the chosen destination folder for a copy or move and starts the transfer chain: it
 * records the mode, opens a progress dialog at 0 with cancelable cleared, and sums sizes on a
 * worker thread through SizeCalcRunnable, which then posts CalcDoneRunnable.
 */
package app.ui;

import app.popup.MessageDialog;
import app.listener.FileCallback;

import java.io.File;

public final class MoveCallback implements FileCallback {

    public final SearchFragment dialog;
    public final boolean moveMode;
    public final boolean single;

    public MoveCallback(SearchFragment searchFragment, boolean move, boolean singleItem) {
        dialog = searchFragment;
        moveMode = move;
        single = singleItem;
    }

    @Override
    public final void onFileSelected(File destDir) {
        dialog.isMove = moveMode;
        dialog.progressDialog = new MessageDialog(dialog.activity);
        dialog.progressDialog.cancelable = false;
        dialog.progressDialog.show();
        dialog.progressDialog.updateProgress(0);
        // destDir travels in SizeCalcRunnable's file field and becomes the dialog's destinationDir
        // in CalcDoneRunnable.
        new Thread(new SizeCalcRunnable(this, destDir)).start();
    }
}
