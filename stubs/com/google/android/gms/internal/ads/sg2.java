/*
 * Stand-in for a Google Mobile Ads SDK internal type (obfuscated name sg2), named as a parameter type only.
 */
package com.google.android.gms.internal.ads;

public class sg2 {
}
