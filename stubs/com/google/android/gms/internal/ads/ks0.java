/*
 * Stand-in for the Google Mobile Ads SDK's load callback base (AdLoadCallback; obfuscated name ks0):
 * f(LoadAdError) when a load fails, h(ad) when an ad is loaded. Every load here ends in f.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;

public abstract class ks0 {

    public void f(LoadAdError error) {
    }

    public void h(Object ad) {
    }
}
