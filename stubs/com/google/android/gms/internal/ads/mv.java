/*
 * Stand-in for the Google Mobile Ads SDK's native ad (obfuscated name mv): e() destroys it, c is its icon,
 * b() the headline, a() the body, f() the call to action, g() the media content. No native ad is ever
 * loaded here, so no instance exists.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class mv extends NativeAd {

    public lv c;

    public abstract void e();

    public abstract String b();

    public abstract String a();

    public abstract String f();

    public abstract Object g();
}
