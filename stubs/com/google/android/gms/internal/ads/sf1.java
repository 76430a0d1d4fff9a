/*
 * Stand-in for a Google Mobile Ads SDK internal constants holder (obfuscated name sf1).
 */
package com.google.android.gms.internal.ads;

public final class sf1 {

    public static final int a = 0;
}
