/*
 * Lets FileManagerDialog's progress refresh be posted: each run updates the dialog given at
 * construction.
 */
package app.ui;

/**
 * Wraps updateProgress so it can be posted as a Runnable.
 */
public final class FileManagerProgressRunnable implements Runnable {
	public final FileManagerDialog fragment;

	public FileManagerProgressRunnable(FileManagerDialog fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		FileManagerDialog.updateProgress(fragment);
	}
}
