/*
 * Stand-in for the Google Mobile Ads SDK's AppOpenAd (obfuscated name b4.a_2): c sets the full-screen
 * content callback, d shows the ad. a_3 is its load callback (AppOpenAdLoadCallback). No app-open ad is
 * ever loaded here, so no instance exists.
 */
package b4;

import android.app.Activity;

import androidx.fragment.app.m_2;

import com.google.android.gms.internal.ads.ks0;

public abstract class a_2 {

    public abstract void c(m_2 callback);

    public abstract void d(Activity activity);

    public abstract static class a_3 extends ks0 {
    }
}
