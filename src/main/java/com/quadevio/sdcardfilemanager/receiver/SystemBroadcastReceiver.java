/*
 * Delivers each incoming intent to every listener in the static set, choosing the listener method
 * from the intent's exact action string. Actions with no matching case are ignored. Listeners join
 * or leave by changing the public static set, which is shared across the whole process. Dispatch
 * loops over an array copy taken first, so a listener that adds or removes itself during a
 * callback does not disturb the loop.
 */
package com.quadevio.sdcardfilemanager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.callback.MediaBroadcastListener;

import java.util.HashSet;

/**
 * Fans media and scanner broadcasts out to every registered MediaBroadcastListener, with one listener
 * method per action.
 */
public class SystemBroadcastReceiver extends BroadcastReceiver {
    /**
     * A HashSet, so listeners are called in no fixed order, and adding an equal listener twice
     * keeps a single entry.
     */
    public static final HashSet<MediaBroadcastListener> listeners = new HashSet<>();

	@Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent reaches no listener.
        if (intent == null) {
            return;
        }
        // Copying to an array first means changes to the set during callbacks affect only the next
        // broadcast, not the current loop.
        Object[] snapshot = listeners.toArray();
        int count = snapshot.length;
        // Each case handles one action and returns, so no action runs into the next case.
        switch (intent.getAction()) {
            // Every case passes neither the context nor the intent data, so listeners learn only
            // which action arrived.
            case "android.intent.action.MEDIA_SCANNER_STARTED":
                for (int i = 0; i < count; i++) {
                    Object listener = snapshot[i];
                    // The array is typed Object[], so each element is type-checked before the cast
                    // to MediaBroadcastListener.
                    if (listener != null && listener instanceof MediaBroadcastListener) {
                        ((MediaBroadcastListener) listener).onMediaScannerStarted();
                    }
                }
                return;
			case "android.intent.action.MEDIA_SCANNER_FINISHED":
                for (int i = 0; i < count; i++) {
                    Object listener = snapshot[i];
                    if (listener != null && listener instanceof MediaBroadcastListener) {
                        ((MediaBroadcastListener) listener).onMediaScannerFinished();
                    }
                }
                return;
			// Mount-state actions such as this one and MEDIA_UNMOUNTED, MEDIA_REMOVED and
			// MEDIA_BAD_REMOVAL each map to their own listener method.
			case "android.intent.action.MEDIA_MOUNTED":
                for (int i = 0; i < count; i++) {
                    Object listener = snapshot[i];
                    if (listener != null && listener instanceof MediaBroadcastListener) {
                        ((MediaBroadcastListener) listener).onMediaMounted();
                    }
                }
                return;
			case "android.intent.action.MEDIA_SHARED":
                for (int i = 0; i < count; i++) {
                    Object listener = snapshot[i];
                    if (listener != null && listener instanceof MediaBroadcastListener) {
                        ((MediaBroadcastListener) listener).onMediaShared();
                    }
                }
                return;
			case "android.intent.action.MEDIA_EJECT":
                for (int i = 0; i < count; i++) {
                    Object listener = snapshot[i];
                    if (listener != null && listener instanceof MediaBroadcastListener) {
                        ((MediaBroadcastListener) listener).onMediaEject();
                    }
                }
                return;
			// For scan-file requests, listeners are not given the file path carried in the intent.
			case "android.intent.action.MEDIA_SCANNER_SCAN_FILE":
                for (int i = 0; i < count; i++) {
                    Object listener = snapshot[i];
                    if (listener != null && listener instanceof MediaBroadcastListener) {
                        ((MediaBroadcastListener) listener).onMediaScannerScanFile();
                    }
                }
                return;
			case "android.intent.action.MEDIA_BAD_REMOVAL":
                for (int i = 0; i < count; i++) {
                    Object listener = snapshot[i];
                    if (listener != null && listener instanceof MediaBroadcastListener) {
                        ((MediaBroadcastListener) listener).onMediaBadRemoval();
                    }
                }
                return;
			case "android.intent.action.MEDIA_UNMOUNTED":
                for (int i = 0; i < count; i++) {
                    Object listener = snapshot[i];
                    if (listener != null && listener instanceof MediaBroadcastListener) {
                        ((MediaBroadcastListener) listener).onMediaUnmounted();
                    }
                }
                return;
			case "android.intent.action.MEDIA_NOFS":
                for (int i = 0; i < count; i++) {
                    Object listener = snapshot[i];
                    if (listener != null && listener instanceof MediaBroadcastListener) {
                        ((MediaBroadcastListener) listener).onMediaNofs();
                    }
                }
                return;
			case "android.intent.action.MEDIA_REMOVED":
                for (int i = 0; i < count; i++) {
                    Object listener = snapshot[i];
                    if (listener != null && listener instanceof MediaBroadcastListener) {
                        ((MediaBroadcastListener) listener).onMediaRemoved();
                    }
                }
                return;
			// MEDIA_BUTTON, a media-key action rather than a storage change, is dispatched the
			// same way as the storage actions.
			case "android.intent.action.MEDIA_BUTTON":
                for (int i = 0; i < count; i++) {
                    Object listener = snapshot[i];
                    if (listener != null && listener instanceof MediaBroadcastListener) {
                        ((MediaBroadcastListener) listener).onMediaButton();
                    }
                }
                return;
			case "android.intent.action.MEDIA_UNMOUNTABLE":
                for (int i = 0; i < count; i++) {
                    Object listener = snapshot[i];
                    if (listener != null && listener instanceof MediaBroadcastListener) {
                        ((MediaBroadcastListener) listener).onMediaUnmountable();
                    }
                }
                return;
			case "android.intent.action.MEDIA_CHECKING":
                for (int i = 0; i < count; i++) {
                    Object listener = snapshot[i];
                    if (listener != null && listener instanceof MediaBroadcastListener) {
                        ((MediaBroadcastListener) listener).onMediaChecking();
                    }
                }
                return;
            // Any other action, including ones this receiver's filter might deliver but no case
            // lists, reaches no listener.
            default:
        }
    }
}
