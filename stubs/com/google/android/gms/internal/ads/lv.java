/*
 * Stand-in for the Google Mobile Ads SDK's native ad image (obfuscated name lv): its drawable b.
 */
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

public final class lv {

    public Drawable b;
}
