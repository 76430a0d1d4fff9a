/*
 * Stand-in for the Google Mobile Ads SDK's crash reporter (obfuscated name mw): a(Context) gives the
 * reporter, c(tag, exception) logs the exception.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class mw {

    private static final mw INSTANCE = new mw();

    public static mw a(Context context) {
        return INSTANCE;
    }

    public void c(String tag, Throwable t) {
        Log.w("Ads", tag, t);
    }
}
