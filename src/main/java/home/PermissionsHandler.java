/*
 * Holds only the listener and defines no method of its own, so the dialog reads the public field
 * and calls it directly.
 */
package home;

import app.listener.NavigationCallback;

/**
 * Given to the storage permission dialog; once the permissions are granted the dialog runs the
 * home screen's listener through it.
 */
public final class PermissionsHandler {

    public final NavigationCallback listener;

    public PermissionsHandler(NavigationCallback listener) {
        this.listener = listener;
    }
}
