/*
 * Stand-in for the Google Mobile Ads SDK's clearcut log event (obfuscated name mg): a is the event, b its
 * experiment ids, c the logger holder.
 */
package com.google.android.gms.internal.ads;

public class mg {

    public Object a;

    public Object b;

    public ng c;
}
