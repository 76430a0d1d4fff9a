/*
 * Stand-in for a Google Mobile Ads SDK internal type (obfuscated name yg2), named as a parameter type only.
 */
package com.google.android.gms.internal.ads;

public class yg2 {
}
