/*
 * Stand-in for a Google Mobile Ads SDK internal cleanup holder (obfuscated name ml0): j is the state to
 * clear, k the part whose g() runs first.
 */
package com.google.android.gms.internal.ads;

public class ml0 {

    public ql0 j;

    public Part k;

    public interface Part {

        void g();
    }
}
