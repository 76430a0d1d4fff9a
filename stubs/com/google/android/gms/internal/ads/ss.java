/*
 * Stand-in for the Google Mobile Ads SDK's adapter creator (obfuscated name ss), passed along to the ad
 * manager builders; it holds nothing here.
 */
package com.google.android.gms.internal.ads;

public final class ss {
}
