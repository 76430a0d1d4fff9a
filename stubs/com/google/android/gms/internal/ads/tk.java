/*
 * Stand-in for the Google Mobile Ads SDK's debug-logging switch (obfuscated name tk): a.d() answers false,
 * so the debug-logging update never runs.
 */
package com.google.android.gms.internal.ads;

public final class tk {

    public static final tk a = new tk();

    public Object d() {
        return Boolean.FALSE;
    }
}
