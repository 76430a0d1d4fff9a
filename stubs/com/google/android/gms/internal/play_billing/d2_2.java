// Stand-in for a Play Billing library default instance (obfuscated as play_billing.d2_2), held by FileIconUtils.
package com.google.android.gms.internal.play_billing;

public final class d2_2 {
}
