/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd under the name the app gives it (the obfuscated
 * name is j4.a_2): load(...) ends at once in the callback's failure callback (posted to the main thread,
 * as the SDK calls back), so no interstitial is ever held or shown.
 */
package interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.s10;
import com.google.android.gms.ads.LoadAdError;

import request.AdRequestWrapper;

public abstract class AdInterstitial {

    public static void load(Context context, String adUnitId, AdRequestWrapper request, j4.b_2 callback) {
        s10.b.post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public abstract void show(Activity activity);
}
