/*
 * Stand-in for the Google Mobile Ads SDK's ResponseInfo, named as a return type only.
 */
package com.google.android.gms.ads;

/**
 * Empty, while the SDK's reports a response id.
 */
public final class ResponseInfo {
}
