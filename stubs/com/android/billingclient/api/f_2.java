// Stand-in for the Play Billing library's table of fixed results (obfuscated as f_2).
package com.android.billingclient.api;

public final class f_2 {
    /** Acknowledgement not supported by the connected service. */
    public static final BillingResult b = new BillingResult(-2, "Client does not support acknowledging purchases.");
    /** Empty purchase token. */
    public static final BillingResult g = new BillingResult(5, "Invalid purchase token.");
    /** Client not connected. */
    public static final BillingResult j = new BillingResult(-1, "Service connection is disconnected.");

    private f_2() {
    }
}
