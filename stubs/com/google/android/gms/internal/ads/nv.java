/*
 * Stand-in for the Google Mobile Ads SDK's native-ad listener wrapper (obfuscated name nv). No native ad is
 * loaded here, so the listener is never called.
 */
package com.google.android.gms.internal.ads;

public final class nv {

    private final n4.b_2.c_2 listener;

    public nv(n4.b_2.c_2 listener) {
        this.listener = listener;
    }
}
