/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest and its Builder: the request data a, which the loads
 * pass on.
 */
package com.google.android.gms.ads;

import ads.client.j2_2;

public class AdRequest {

    public final j2_2 a;

    public AdRequest(Builder builder) {
        // Ignores the builder, whose settings the SDK reads.
        this.a = new j2_2();
    }

    public static class Builder {
    }
}
