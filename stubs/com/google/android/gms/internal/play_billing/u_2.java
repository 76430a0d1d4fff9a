// Stand-in for the Play Billing library's logging helper (obfuscated as play_billing.u_2): writes to Logcat.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class u_2 {
    private u_2() {
    }

    /** Verbose message. */
    public static void d(String tag, String message) {
        Log.v(tag, message);
    }

    /** Warning. */
    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    /** Warning with its cause. */
    public static void f(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }
}
