/*
 * Stand-in for a Google Mobile Ads SDK internal player (obfuscated name na2): h holds its dispatcher p.
 */
package com.google.android.gms.internal.ads;

public class na2 {

    public Holder h;

    public static class Holder {

        public sc2 p;
    }
}
