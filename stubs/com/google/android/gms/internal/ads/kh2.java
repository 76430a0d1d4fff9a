/*
 * Stand-in for a Google Mobile Ads SDK internal job runner (obfuscated name kh2): w runs a job (nothing to
 * do here).
 */
package com.google.android.gms.internal.ads;

public class kh2 {

    public void w(int kind, Object value, sg2 first, yg2 second) {
    }
}
