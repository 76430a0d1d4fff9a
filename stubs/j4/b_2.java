/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback (obfuscated name j4.b_2).
 */
package j4;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class b_2 extends AdLoadCallback {
}
