/*
 * Stand-in for a Google Mobile Ads SDK internal utilities holder (obfuscated name i4.k1_2): i is the
 * handler of the main thread.
 */
package i4;

import android.os.Handler;
import android.os.Looper;

public final class k1_2 {

    public static final Handler i = new Handler(Looper.getMainLooper());
}
