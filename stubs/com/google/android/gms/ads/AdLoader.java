/*
 * Stand-in for the Google Mobile Ads SDK's AdLoader: loadAd(AdRequest) hands the request to the loader it
 * was built with, which here ends it in the listener's failure callback at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

import ads.client.d0_2;
import ads.client.x3_2;

public final class AdLoader {

    private final Context context;

    private final d0_2 loader;

    /**
     * Public here, while the SDK builds loaders only through AdLoader.Builder.
     */
    public AdLoader(Context context, d0_2 loader) {
        this.context = context;
        this.loader = loader;
    }

    public void loadAd(AdRequest request) {
        loader.Z4(x3_2.a(context, request.a));
    }
}
