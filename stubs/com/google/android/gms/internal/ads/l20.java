/*
 * Stand-in for a Google Mobile Ads SDK internal payload (obfuscated name l20), named as a type only.
 */
package com.google.android.gms.internal.ads;

public class l20 {
}
