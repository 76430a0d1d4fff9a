/*
 * Callback contract for media and storage events. No method takes arguments, so an implementer
 * learns only which event happened, not any details such as a path.
 */
package app.callback;

/**
 * One callback for each media broadcast that SystemBroadcastReceiver passes on. All thirteen must be
 * implemented; none has a default.
 */
public interface MediaBroadcastListener {

    void onMediaUnmountable();

    void onMediaScannerFinished();

    void onMediaScannerScanFile();

    void onMediaUnmounted();

    void onMediaShared();

    void onMediaChecking();

    void onMediaButton();

    void onMediaBadRemoval();

    void onMediaRemoved();

    void onMediaNofs();

    void onMediaEject();

    void onMediaMounted();

    void onMediaScannerStarted();
}
