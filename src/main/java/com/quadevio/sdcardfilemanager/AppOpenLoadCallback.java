package com.quadevio.sdcardfilemanager;

import android.util.Log;

import app.ui.AdLoadHandler;

import java.util.Date;

import com.google.android.gms.ads.LoadAdError;

public final class AppOpenLoadCallback extends b4.a_2.a_3 {

    public final MyApplication.AppOpenAdManager appOpenManager;
    public final b4.a_2.a_3 delegate;


    public AppOpenLoadCallback(MyApplication.AppOpenAdManager appOpenManager, AdLoadHandler delegate) {
        this.appOpenManager = appOpenManager;
        this.delegate = delegate;
    }

    /**
     * The four-hour freshness window in isAdAvailable counts from the time stamped here, not from
     * when the request was made.
     */
    public final void handleAdLoaded(b4.a_2 ad) {
        this.appOpenManager.appOpenAd = ad;
        this.appOpenManager.isLoadingAd = false;
        this.appOpenManager.loadTime = new Date().getTime();
        // The delegate is null for loads started from the show path.
        if (delegate != null) {
            delegate.h(ad);
        }
        Log.d("AppOpenAdManager", "onAdLoaded.");
    }
	
	@Override
	public final void h(Object loadedAd) {
        this.handleAdLoaded((b4.a_2) loadedAd);
    }
    
    @Override
    public final void f(LoadAdError adError) {
        // Clearing the flag on failure too lets a later loadAd retry.
        this.appOpenManager.isLoadingAd = false;
		if (delegate != null) {
			delegate.f(adError);
		}
		Log.d("AppOpenAdManager", "onAdFailedToLoad: " + adError.getMessage());
    }
}
