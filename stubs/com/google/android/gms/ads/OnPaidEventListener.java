/*
 * Stand-in for the Google Mobile Ads SDK's OnPaidEventListener, named as a parameter type only (by
 * ads.appopen.AppOpenAd).
 */
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onPaidEvent(AdValue).
 */
public interface OnPaidEventListener {
}
