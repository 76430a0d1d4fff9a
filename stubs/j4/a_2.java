/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd (obfuscated name j4.a_2; the app also names it
 * interstitial.AdInterstitial): c sets the full-screen content callback. No interstitial is ever loaded
 * here, so no instance exists.
 */
package j4;

import com.google.android.gms.ads.FullScreenContentCallback;

import interstitial.AdInterstitial;

public abstract class a_2 extends AdInterstitial {

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
}
