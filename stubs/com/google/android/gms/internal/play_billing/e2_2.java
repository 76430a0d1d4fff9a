// Stand-in for a Play Billing library default instance (obfuscated as play_billing.e2_2), held by FileIconUtils.
package com.google.android.gms.internal.play_billing;

public final class e2_2 {
}
