/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd: load(...) ends at once in the callback's failure
 * callback (posted to the main thread, as the SDK calls back), so no interstitial is ever held or shown;
 * setFullScreenContentCallback and show(Activity) are named only.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.s10;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Always fails with no fill; the SDK would request an ad and may call onAdLoaded.
        s10.b.post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
