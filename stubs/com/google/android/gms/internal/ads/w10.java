/*
 * Stand-in for the Google Mobile Ads SDK's internal logger w10 (obfuscated name): each member writes the
 * message (and the exception) to the log under the tag "Ads".
 */
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class w10 {

    private static final String TAG = "Ads";

    public static void c(String message, Throwable t) {
        Log.d(TAG, message, t);
    }

    public static void d(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void f(String message) {
        Log.i(TAG, message);
    }

    public static void h(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void i(String message, Throwable t) {
        Log.w(TAG, message, t);
    }
}
