/*
 * Posts the file list's progress refresh: each run calls FileListFragment.updateProgress for the
 * fragment given at construction.
 */
package app.ui;

/**
 * Wraps the static FileListFragment.updateProgress so it can be posted as a Runnable.
 */
public final class FileListProgressRunnable implements Runnable {
    public final FileListFragment fragment;

    public FileListProgressRunnable(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FileListFragment.updateProgress(fragment);
    }
}
