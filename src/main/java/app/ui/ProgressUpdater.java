/*
 * Drives the splash progress bar from elapsed time, reposting itself every 100 ms while the
 * fragment's handler is non-null.
 */
package app.ui;

public final class ProgressUpdater implements Runnable {
	public final SplashDialogFragment fragment;
	public final long startTime;

	public ProgressUpdater(SplashDialogFragment fragment, long startTime) {
		this.fragment = fragment;
		this.startTime = startTime;
	}

	@Override
	public void run() {
		if (fragment.handler != null) {
			// For example, 2350 ms elapsed gives progress 23.
			long elapsed = (System.currentTimeMillis() - startTime) / 100L;
			fragment.binding.progressBar.setProgress((int)elapsed);
			fragment.handler.postDelayed(this, 100L);
		}
	}
}
