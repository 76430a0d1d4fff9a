/*
 * Receives the result of one app-open ad load and records it in the shared AppOpenAdManager. A
 * loaded ad is stored along with the time it loaded. Both success and failure clear the manager's
 * loading flag before the optional delegate hears about it. AppOpenAdManager.loadAd creates a new
 * instance for each load it starts.
 */
package com.quadevio.sdcardfilemanager;

import android.util.Log;

import app.ui.AdLoadHandler;

import java.util.Date;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final MyApplication.AppOpenAdManager appOpenManager;
    /**
     * May be null, because the manager's own reloads pass no handler.
     */
    public final AppOpenAd.AppOpenAdLoadCallback delegate;


    public AppOpenLoadCallback(MyApplication.AppOpenAdManager appOpenManager, AdLoadHandler delegate) {
        this.appOpenManager = appOpenManager;
        this.delegate = delegate;
    }

    public final void handleAdLoaded(AppOpenAd ad) {
        this.appOpenManager.appOpenAd = ad;
        this.appOpenManager.isLoadingAd = false;
        // This timestamp starts the window that isAdAvailable checks; an ad loaded at 1,000,000 ms
        // stays usable until the clock reaches 15,400,000 ms.
        this.appOpenManager.loadTime = new Date().getTime();
        if (delegate != null) {
            delegate.onAdLoaded(ad);
        }
        Log.d("AppOpenAdManager", "onAdLoaded.");
    }
	
	@Override
	public final void onAdLoaded(Object loadedAd) {
        // The SDK hands the ad over as Object, so it is cast to AppOpenAd before the manager state
        // is updated.
        this.handleAdLoaded((AppOpenAd) loadedAd);
    }
    
    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        this.appOpenManager.isLoadingAd = false;
		if (delegate != null) {
			delegate.onAdFailedToLoad(adError);
		}
		Log.d("AppOpenAdManager", "onAdFailedToLoad: " + adError.getMessage());
    }
}
