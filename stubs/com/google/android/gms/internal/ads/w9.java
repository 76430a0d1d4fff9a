/*
 * Stand-in for the Google Mobile Ads SDK's internal utility w9 (obfuscated name). The app uses its
 * d(Context, float) to convert dp to pixels, and it does that for real.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.TypedValue;

public final class w9 {

    public static int d(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
