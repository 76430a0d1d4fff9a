/*
 * Stand-in for the Google Mobile Ads SDK's future type (obfuscated name zp1): the pending result of a
 * background task.
 */
package com.google.android.gms.internal.ads;

public class zp1 {
}
