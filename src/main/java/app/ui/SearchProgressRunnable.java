/*
 * Lets the search fragment's transfer progress refresh be posted as a task; each run refreshes the
 * fragment it was built with.
 */
package app.ui;

/**
 * Wraps the transfer progress refresh of the given SearchFragment.
 */
public final class SearchProgressRunnable implements Runnable {

    public final SearchFragment dialog;

    public SearchProgressRunnable(SearchFragment fragment) {
        dialog = fragment;
    }

    @Override
    public final void run() {
        SearchFragment.updateTransferProgress(dialog);
    }
}
