/*
 * Wraps the home screen's NavigationCallback. Every call to onAccessGranted runs onNavigate once,
 * so a repeated grant navigates again.
 */
package home;

import app.listener.NavigationCallback;

/**
 * Given to the all-files access dialog; once access is granted the home screen's listener runs.
 */
public final class AllFilesAccessHandler {

    public final NavigationCallback listener;

    public AllFilesAccessHandler(NavigationCallback listener) {
        this.listener = listener;
    }

    public final void onAccessGranted() {
        listener.onNavigate();
    }
}
