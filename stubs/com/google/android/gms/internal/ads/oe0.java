/*
 * Stand-in for a Google Mobile Ads SDK internal task (obfuscated name oe0): l is its result, set once.
 */
package com.google.android.gms.internal.ads;

public class oe0 {

    public Result l;

    public interface Result {

        boolean isDone();

        void h(Object value);
    }
}
