// Stand-in for the Play Billing library's BillingResult.
package com.android.billingclient.api;

public final class BillingResult extends c_2 {
    /** The debug message. */
    public final String b;

    public BillingResult(int responseCode, String debugMessage) {
        super(responseCode);
        this.b = debugMessage;
    }
}
