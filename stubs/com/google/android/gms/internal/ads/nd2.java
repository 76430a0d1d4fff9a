/*
 * Stand-in for a Google Mobile Ads SDK internal event source (obfuscated name nd2): b is its owner.
 */
package com.google.android.gms.internal.ads;

public class nd2 {

    public Object b;
}
