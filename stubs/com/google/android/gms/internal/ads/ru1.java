/*
 * Stand-in for the Google Mobile Ads SDK's future helpers (obfuscated name ru1): i(future, tag) attaches a
 * failure logger to a future (nothing can fail here).
 */
package com.google.android.gms.internal.ads;

public final class ru1 {

    public static void i(zp1 future, String tag) {
    }
}
