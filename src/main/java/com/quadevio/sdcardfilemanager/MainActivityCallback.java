/*
 * Carries only the MainActivity reference, fixed at construction; it has no behaviour of its own.
 */
package com.quadevio.sdcardfilemanager;

/**
 * Owner of an interstitial load: the loaded ad is kept on this activity.
 */
public final class MainActivityCallback {

    public final MainActivity mainActivity;

    public MainActivityCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
