/*
 * Stand-in for a Google Mobile Ads SDK internal job (obfuscated name jh2): a is its value.
 */
package com.google.android.gms.internal.ads;

public class jh2 {

    public Object a;
}
