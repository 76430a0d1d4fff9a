/*
 * Stand-in for the Google Mobile Ads SDK's request parcel factory (obfuscated name ads.client.x3_2).
 */
package ads.client;

import android.content.Context;

public final class x3_2 {

    /**
     * Ignores both arguments, where the SDK copies the request into the parcel.
     */
    public static t3_2 a(Context context, j2_2 request) {
        return new t3_2();
    }
}
