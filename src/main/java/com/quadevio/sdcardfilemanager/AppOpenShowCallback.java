/*
 * Tracks one full-screen showing of an app-open ad and is attached by
 * MyApplication.showAdIfAvailable just before show is called. When the ad is dismissed or fails to
 * show, it drops the spent ad and clears isShowingAd so a later show can go ahead. It then
 * notifies the listener and starts loading the next ad for the same activity.
 */
package com.quadevio.sdcardfilemanager;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenShowCallback extends FullScreenContentCallback {

    public final Activity activity;
    public final MyApplication.OnShowAdCompleteListener onShowListener;
    public final MyApplication.AppOpenAdManager appOpenManager;


    public AppOpenShowCallback(FragmentActivity activity, MyApplication.AppOpenAdManager appOpenManager, MyApplication.OnShowAdCompleteListener onShowListener) {
        this.appOpenManager = appOpenManager;
        this.onShowListener = onShowListener;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        MyApplication.AppOpenAdManager manager = this.appOpenManager;
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        // On dismissal the listener gets onAdCompleted followed by onAdClosed.
        onShowListener.onAdCompleted();
        onShowListener.onAdClosed();
        // Because appOpenAd was just set to null, isAdAvailable is false, so this load goes ahead
        // unless another one is already running.
        manager.loadAd(activity, null);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.AppOpenAdManager manager = this.appOpenManager;
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        // On failure only onAdCompleted is called, which lets listeners tell an ad that never
        // appeared apart from one the user closed.
        this.onShowListener.onAdCompleted();
        manager.loadAd(activity, null);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
