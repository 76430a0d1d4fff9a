package app.ui;

/**
 * Wraps updateProgress so it can be posted as a Runnable.
 */
public final class RefreshRunnable2 implements Runnable {
	public final FileManagerDialog fragment;

	public RefreshRunnable2(FileManagerDialog fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		FileManagerDialog.updateProgress(fragment);
	}
}
