/*
 * Two no-argument notifications, onOpen and onDismiss, that carry no state.
 */
package app.listener;

/**
 * Told by a full-screen dialog when it opens a further screen and when it is dismissed.
 */
public interface DismissCallback {

    void onOpen();

    void onDismiss();
}
