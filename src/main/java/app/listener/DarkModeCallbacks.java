/*
 * Two no-argument callbacks: one for a theme change and one for cancel.
 */
package app.listener;

/**
 * Told when the dark mode setting changed, so the owner restyles itself.
 */
public interface DarkModeCallbacks {

    void onThemeChanged();

    void onCancel();
}
