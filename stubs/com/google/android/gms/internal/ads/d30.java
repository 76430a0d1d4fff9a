/*
 * Stand-in for a Google Mobile Ads SDK internal video view holder (obfuscated name d30): j is its view.
 */
package com.google.android.gms.internal.ads;

import android.view.View;

public class d30 implements z20 {

    public View j;
}
