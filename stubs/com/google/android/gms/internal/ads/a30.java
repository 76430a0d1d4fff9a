/*
 * Stand-in for a Google Mobile Ads SDK internal task (obfuscated name a30): y() runs it (nothing to do
 * here).
 */
package com.google.android.gms.internal.ads;

public class a30 {

    public void y() {
    }
}
