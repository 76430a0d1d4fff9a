/*
 * Stand-in for the Google Mobile Ads SDK's paid-event listener (OnPaidEventListener), which the decompiled
 * ads.appopen.AppOpenAd names com.quadevio.sdcardfilemanager.AdHolder; it is named as a parameter type only.
 */
package com.quadevio.sdcardfilemanager;

public interface AdHolder {
}
