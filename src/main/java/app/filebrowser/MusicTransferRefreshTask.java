/*
 * Holds one dialog reference so the static transfer refresh can be posted as a Runnable. Each run
 * reads the dialog's current state.
 */
package app.filebrowser;

/**
 * Runnable that refreshes a MusicDialog's transfer progress when posted.
 */
public final class MusicTransferRefreshTask implements Runnable {
    public final MusicDialog fragment;

    public MusicTransferRefreshTask(MusicDialog musicDialog) {
        this.fragment = musicDialog;
    }

    @Override
    public final void run() {
        MusicDialog.updateTransferProgress(this.fragment);
    }
}
