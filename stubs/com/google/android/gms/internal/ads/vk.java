/*
 * Stand-in for the Google Mobile Ads SDK's background-load switch (obfuscated name vk): d.d() answers
 * false, so loads run on the calling thread.
 */
package com.google.android.gms.internal.ads;

public final class vk {

    public static final vk d = new vk();

    public Object d() {
        return Boolean.FALSE;
    }
}
