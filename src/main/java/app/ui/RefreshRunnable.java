package app.ui;

/**
 * Wraps the transfer progress refresh of the given SearchFragment.
 */
public final class RefreshRunnable implements Runnable {

    public final SearchFragment dialog;

    public RefreshRunnable(SearchFragment fragment) {
        dialog = fragment;
    }

    @Override
    public final void run() {
        SearchFragment.updateTransferProgress(dialog);
    }
}
