/*
 * Stand-in for the Google Mobile Ads SDK's main-thread handler type (obfuscated name ki1).
 */
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public final class ki1 extends Handler {

    public ki1(Looper looper) {
        super(looper);
    }
}
