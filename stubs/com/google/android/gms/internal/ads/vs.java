/*
 * Stand-in for the Google Mobile Ads SDK's adapter creator interface (obfuscated name vs), named as a type.
 */
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface vs extends IInterface {
}
