/*
 * When run, clears the splash dialog's handler and dismisses it, unless an ad has already set its
 * dismissed flag.
 */
package app.ui;

public final class AdTimeoutRunnable implements Runnable {
	public final SplashDialogFragment fragment;
	
	public AdTimeoutRunnable(SplashDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (!fragment.dismissed) {
			fragment.handler = null;
			fragment.dismiss();
		}
	}
}
