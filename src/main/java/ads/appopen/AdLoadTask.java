/*
 * Runnable that carries four untyped arguments and a kind code, and on run() casts them according
 * to that code. Kind 0 loads an app open ad: it builds a k0_2 loader through g_2 for the context
 * and ad unit, registers the callback wrapped in gf with K3, then passes the request converted by
 * x3_2.a to d5. Any other kind forwards its arguments to kh2.w instead. RemoteException and
 * IllegalStateException from the load are logged, not rethrown.
 */
package ads.appopen;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.gf;
import com.google.android.gms.internal.ads.jh2;
import com.google.android.gms.internal.ads.kh2;
import com.google.android.gms.internal.ads.mw;
import com.google.android.gms.internal.ads.sg2;
import com.google.android.gms.internal.ads.ss;
import com.google.android.gms.internal.ads.w10;
import com.google.android.gms.internal.ads.yg2;
import com.google.android.gms.ads.AdRequest;

import ads.client.g_2;
import ads.client.j2_2;
import ads.client.k0_2;
import ads.client.n_2;
import ads.client.p_2;
import ads.client.x3_2;
import ads.client.y3_2;

public final class AdLoadTask implements Runnable {
    /**
     * Selects the branch in run(): 0 selects the ad load and every other value selects the kh2
     * call. The four objects must match the types that branch casts them to, or run() throws
     * ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Context context = (Context) first;
                String adUnitId = (String) second;
                AdRequest request = (AdRequest) third;
                AppOpenAd.LoadCallback callback = (AppOpenAd.LoadCallback) fourth;
                try {
                    j2_2 adConfig = request.a;
                    ss adResponse = new ss();
                    try {
                        y3_2 adRequestBuilder = y3_2.c();
                        p_2 locator = p_2.f;
                        n_2 service = locator.b;
                        k0_2 adLoader = (k0_2) new g_2(
                                service, context, adRequestBuilder, adUnitId, adResponse).d(context, false);

                        // A null loader ends the load silently, so the callback is never
                        // registered. Unlike LoadAdTask, this path makes no S1 call before K3.
                        if (adLoader != null) {
                            adLoader.K3(new gf(callback, adUnitId));
                            adLoader.d5(x3_2.a(context, adConfig));
                        }
                    } catch (RemoteException e) {
                        w10.i("#007 Could not call remote method.", e);
                    }
                } catch (IllegalStateException e) {
                    mw.a(context).c("AppOpenAd.load", e);
                }
                break;
            // Any non-zero kind lands here: second is the receiver, first supplies its a field,
            // and 0 is passed as the first argument to w.
            default:
                ((kh2) second).w(
                        0, ((jh2) first).a, (sg2) third, (yg2) fourth);
                break;
        }
    }

    public AdLoadTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
