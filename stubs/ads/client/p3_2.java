/*
 * Stand-in for the Google Mobile Ads SDK's ad listener wrapper (obfuscated name ads.client.p3_2): passes a
 * failed load on to the app's AdListener.
 */
package ads.client;

import z3.c_2;
import z3.j_2;

public final class p3_2 {

    private final c_2 listener;

    public p3_2(c_2 listener) {
        this.listener = listener;
    }

    public void onAdFailedToLoad(j_2 error) {
        listener.b(error);
    }
}
