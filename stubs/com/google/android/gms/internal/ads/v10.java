/*
 * Stand-in for the Google Mobile Ads SDK's debug-logging state (obfuscated name v10): b is its lock, c says
 * whether debug logging is on.
 */
package com.google.android.gms.internal.ads;

public final class v10 {

    public static final Object b = new Object();

    public static boolean c;
}
