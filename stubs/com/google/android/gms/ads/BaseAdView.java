/*
 * Stand-in for the Google Mobile Ads SDK's BaseAdView: a view that takes a size, an ad unit id and a
 * listener, and whose loadAd(AdRequest) ends at once in the listener's failure callback (posted to the main
 * thread, as the SDK calls back), so no ad ever shows. h is the delegate that would hold the remote ad
 * manager (none here).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import ads.client.n2_2;

import com.google.android.gms.internal.ads.s10;

public class BaseAdView extends FrameLayout {

    public final n2_2 h = new n2_2();

    private AdListener adListener;

    public BaseAdView(Context context) {
        super(context);
    }

    /**
     * Ignored here, as is the unit id below, while the SDK keeps both.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final AdListener listener = adListener;
        if (listener != null) {
            // Fails every load, while the SDK requests a real ad.
            s10.b.post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }
}
