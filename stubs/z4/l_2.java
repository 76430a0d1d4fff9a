/*
 * Stand-in for Google Play services' Preconditions (obfuscated name z4.l_2): e checks that a value is not
 * null, b that the caller is on the main thread, as the real ones do.
 */
package z4;

import android.os.Looper;

public final class l_2 {

    public static <T> T e(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void b(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
