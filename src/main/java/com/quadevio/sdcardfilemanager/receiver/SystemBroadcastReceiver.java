package com.quadevio.sdcardfilemanager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.callback.PagerStateListener;

import java.util.HashSet;

/**
 * Fans media and scanner broadcasts out to every registered PagerStateListener, with one listener
 * method per action.
 */
public class SystemBroadcastReceiver extends BroadcastReceiver {
    /**
     * Static, so registrations outlive any receiver instance. The set holds each listener once,
     * and a listener keeps getting calls until it is removed.
     */
    public static final HashSet<PagerStateListener> listeners = new HashSet<>();

	@Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent is ignored before the listener snapshot is taken.
        if (intent == null) {
            return;
        }
        // Iterating a copy lets a listener register or unregister during its callback without a
        // ConcurrentModificationException. Such changes take effect from the next broadcast.
        Object[] _listeners = listeners.toArray();
        int mLength = _listeners.length;
        // Each case ends with return. Without it, control would fall into the next case and call
        // that action's method as well. Actions not listed reach default, and nothing is called.
        switch (intent.getAction()) {
            // A new action needs a case here and must also be in the receiver's intent filter, or
            // it is never delivered.
            case "android.intent.action.MEDIA_SCANNER_STARTED":
                for (int i = 0; i < mLength; i++) {
                    Object mListener = _listeners[i];
                    if (mListener != null && mListener instanceof PagerStateListener) {
                        ((PagerStateListener) mListener).onStop2();
                    }
                }
                return;
			case "android.intent.action.MEDIA_SCANNER_FINISHED":
                for (int i = 0; i < mLength; i++) {
                    Object mListener = _listeners[i];
                    if (mListener != null && mListener instanceof PagerStateListener) {
                        ((PagerStateListener) mListener).onHide();
                    }
                }
                return;
			case "android.intent.action.MEDIA_MOUNTED":
                for (int i = 0; i < mLength; i++) {
                    Object mListener = _listeners[i];
                    if (mListener != null && mListener instanceof PagerStateListener) {
                        ((PagerStateListener) mListener).onFinish();
                    }
                }
                return;
			case "android.intent.action.MEDIA_SHARED":
                for (int i = 0; i < mLength; i++) {
                    Object mListener = _listeners[i];
                    if (mListener != null && mListener instanceof PagerStateListener) {
                        ((PagerStateListener) mListener).onResume2();
                    }
                }
                return;
			case "android.intent.action.MEDIA_EJECT":
                for (int i = 0; i < mLength; i++) {
                    Object mListener = _listeners[i];
                    if (mListener != null && mListener instanceof PagerStateListener) {
                        ((PagerStateListener) mListener).onViewAttached();
                    }
                }
                return;
			case "android.intent.action.MEDIA_SCANNER_SCAN_FILE":
                for (int i = 0; i < mLength; i++) {
                    Object mListener = _listeners[i];
                    if (mListener != null && mListener instanceof PagerStateListener) {
                        ((PagerStateListener) mListener).onTouch();
                    }
                }
                return;
			case "android.intent.action.MEDIA_BAD_REMOVAL":
                for (int i = 0; i < mLength; i++) {
                    Object mListener = _listeners[i];
                    if (mListener != null && mListener instanceof PagerStateListener) {
                        ((PagerStateListener) mListener).onCollapse();
                    }
                }
                return;
			case "android.intent.action.MEDIA_UNMOUNTED":
                for (int i = 0; i < mLength; i++) {
                    Object mListener = _listeners[i];
                    if (mListener != null && mListener instanceof PagerStateListener) {
                        ((PagerStateListener) mListener).onStorageChanged();
                    }
                }
                return;
			case "android.intent.action.MEDIA_NOFS":
                for (int i = 0; i < mLength; i++) {
                    Object mListener = _listeners[i];
                    if (mListener != null && mListener instanceof PagerStateListener) {
                        ((PagerStateListener) mListener).onFocus();
                    }
                }
                return;
			case "android.intent.action.MEDIA_REMOVED":
                for (int i = 0; i < mLength; i++) {
                    Object mListener = _listeners[i];
                    if (mListener != null && mListener instanceof PagerStateListener) {
                        ((PagerStateListener) mListener).onExpand();
                    }
                }
                return;
			case "android.intent.action.MEDIA_BUTTON":
                for (int i = 0; i < mLength; i++) {
                    Object mListener = _listeners[i];
                    if (mListener != null && mListener instanceof PagerStateListener) {
                        ((PagerStateListener) mListener).onReset();
                    }
                }
                return;
			case "android.intent.action.MEDIA_UNMOUNTABLE":
                for (int i = 0; i < mLength; i++) {
                    Object mListener = _listeners[i];
                    if (mListener != null && mListener instanceof PagerStateListener) {
                        ((PagerStateListener) mListener).onAppear();
                    }
                }
                return;
			case "android.intent.action.MEDIA_CHECKING":
                for (int i = 0; i < mLength; i++) {
                    Object mListener = _listeners[i];
                    if (mListener != null && mListener instanceof PagerStateListener) {
                        ((PagerStateListener) mListener).onRefresh();
                    }
                }
                return;
            default:
        }
    }
}
