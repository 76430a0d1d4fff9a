// Stand-in for the Play Billing library's broadcast manager (the code names it mw1, in the ad
// package): the billing client's field k. The stand-in client registers no receiver, so it
// holds no relay and has nothing to unregister. Only a_2 and TaskRunnable use it.
package com.google.android.gms.internal.ads;

public final class mw1 {
    /** The purchases-updated relay; none is registered by the stand-in. */
    public Object j;

    /** Unregisters the receivers. */
    public void f() {
    }
}
