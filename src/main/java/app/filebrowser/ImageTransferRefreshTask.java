/*
 * Wraps one dialog reference so the static progress refresh can be posted or scheduled like any
 * other Runnable. Each run reads the dialog's state afresh.
 */
package app.filebrowser;

/**
 * Runnable that calls ImagePickerDialog.updateProgress on its dialog.
 */
public final class ImageTransferRefreshTask implements Runnable {
    public final ImagePickerDialog fragment;

    public ImageTransferRefreshTask(ImagePickerDialog imagePickerDialog) {
        this.fragment = imagePickerDialog;
    }

    @Override
    public final void run() {
        ImagePickerDialog.updateProgress(this.fragment);
    }
}
