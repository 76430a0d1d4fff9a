/*
 * Stand-in for the Google Mobile Ads SDK's shared utilities holder (obfuscated name s10): b is the handler
 * of the main thread.
 */
package com.google.android.gms.internal.ads;

import android.os.Looper;

public final class s10 {

    public static final ki1 b = new ki1(Looper.getMainLooper());
}
