// Stand-in for the Play Billing library's BillingResult as the acknowledge listener sees it
// (obfuscated as c_2); BillingResult is the one kind of it.
package com.android.billingclient.api;

public abstract class c_2 {
    /** The response code (0 OK, 3 billing unavailable, ...). */
    public final int a;

    c_2(int responseCode) {
        this.a = responseCode;
    }
}
