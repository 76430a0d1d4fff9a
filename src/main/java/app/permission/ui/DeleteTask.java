/*
 * Runs on a worker thread, deleting the listener's file through FileActions.deleteRecursive and
 * then rescanning that path with the fragment's activity, in that order so the scan sees the file
 * gone.
 */
package app.permission.ui;

import fileops.FileActions;

public final class DeleteTask implements Runnable {
    public final DeleteClickListener clickListener;

    public DeleteTask(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        FileActions.deleteRecursive(clickListener.entry.file);
        FileActions.scanMedia(
                clickListener.fragment.activity, clickListener.entry.file);
    }
}
