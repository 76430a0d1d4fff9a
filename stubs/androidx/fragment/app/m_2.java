/*
 * Stand-in for the Google Mobile Ads SDK's full-screen content callback (FullScreenContentCallback),
 * which the app's build gave the obfuscated name androidx.fragment.app.m_2; it is not AndroidX. Only the
 * members the app overrides: e() when the ad is dismissed, g(AdError) when it fails to show, i() when it
 * shows. No ad ever shows here, so the stand-in SDK calls none of them.
 */
package androidx.fragment.app;

public abstract class m_2 {

    public void e() {
    }

    public void g(com.google.android.gms.ads.AdError adError) {
    }

    public void i() {
    }
}
