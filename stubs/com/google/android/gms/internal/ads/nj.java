/*
 * Stand-in for the Google Mobile Ads SDK's flag registry (obfuscated name nj): a(Context) loads the flags
 * (nothing to load here), K8 is the flag of the background app-open load, which is off here.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class nj {

    public static final Object K8 = new Object();

    public static void a(Context context) {
    }
}
