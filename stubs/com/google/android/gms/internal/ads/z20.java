/*
 * Stand-in for a Google Mobile Ads SDK internal video listener interface (obfuscated name z20), named as a
 * type only.
 */
package com.google.android.gms.internal.ads;

public interface z20 {
}
