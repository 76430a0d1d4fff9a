/*
 * Stand-in for the Google Mobile Ads SDK's NativeAd (obfuscated name n4.b_2) and its
 * OnNativeAdLoadedListener (n4.b_2.c_2). No native ad is ever loaded here, so a is never called.
 */
package n4;

import com.google.android.gms.internal.ads.mv;

public abstract class b_2 {

    public interface c_2 {

        void a(mv nativeAd);
    }
}
