/*
 * Stand-in for the Google Mobile Ads SDK's AppOpenAd: setFullScreenContentCallback, show(Activity), and its
 * load callback AppOpenAdLoadCallback. No app-open ad is ever loaded here, so no instance exists.
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Has no static load(), which the SDK uses to fetch an ad.
 */
public abstract class AppOpenAd {

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback {
    }
}
