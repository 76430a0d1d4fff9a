/*
 * Stand-in for a Google Mobile Ads SDK internal player event time (obfuscated name fc2), named as a type
 * only.
 */
package com.google.android.gms.internal.ads;

public class fc2 {
}
