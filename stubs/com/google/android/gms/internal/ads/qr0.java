/*
 * Stand-in for a Google Mobile Ads SDK internal executor host (obfuscated name qr0): i is its executor.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class qr0 {

    public Executor i;
}
