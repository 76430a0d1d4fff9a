package app.ui;

/**
 * Wraps updateProgress so it can be posted as a Runnable.
 */
public final class RefreshRunnable2 implements Runnable {
	public final FileOperationDialog fragment;

	public RefreshRunnable2(FileOperationDialog fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		FileOperationDialog.updateProgress(fragment);
	}
}
