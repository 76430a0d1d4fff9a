/*
 * Stand-in for a Google Mobile Ads SDK listener interface (obfuscated name ek) that the ad manager takes;
 * named as a parameter type only.
 */
package com.google.android.gms.internal.ads;

public interface ek {
}
