/*
 * Stand-in for a Google Mobile Ads SDK internal video player (obfuscated name x30): m is its listener.
 */
package com.google.android.gms.internal.ads;

public class x30 {

    public z20 m;
}
