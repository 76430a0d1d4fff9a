/*
 * A no-argument callback with no result, so implementations act only through side effects.
 */
package app.listener;

/**
 * Runs once a folder listing has been loaded, or once storage access is available.
 */
public interface NavigationCallback {

    void onNavigate();
}
