/*
 * Runnable that performs the app open ad load that AppOpenAd.load queues on its executor. On run()
 * it builds a k0_2 loader through g_2 and applies the orientation with S1. It then registers the
 * callback wrapped in gf with K3 and calls d5 with the request converted by x3_2.a.
 * RemoteException and IllegalStateException are both caught and logged, so run() does not throw
 * them to the executor.
 */
package ads.appopen;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.gf;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.internal.ads.mw;
import com.google.android.gms.internal.ads.ss;
import com.google.android.gms.internal.ads.w10;
import com.google.android.gms.ads.AdRequest;

import ads.client.e4_2;
import ads.client.g_2;
import ads.client.j2_2;
import ads.client.k0_2;
import ads.client.n_2;
import ads.client.p_2;
import ads.client.x3_2;
import ads.client.y3_2;

public final class LoadAdTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequest request;
    /**
     * The constructor always sets this to 1, so the check in run() passes and S1 always receives
     * e4_2(1).
     */
    public final int orientation;
    public final AdLoadCallback callback;

    @Override
    public final void run() {
        try {
            j2_2 adConfig = request.a;
            ss adResponse = new ss();
            try {
                y3_2 adRequestBuilder = y3_2.c();
                p_2 locator = p_2.f;
                n_2 service = locator.b;
                k0_2 adLoader = (k0_2) new g_2(
                        service, context, adRequestBuilder, adUnitId, adResponse).d(context, false);

                // A null loader ends the run without registering the callback.
                if (adLoader != null) {
                    if (orientation != 3) {
                        adLoader.S1(new e4_2(orientation));
                    }
                    adLoader.K3(new gf(callback, adUnitId));
                    adLoader.d5(x3_2.a(context, adConfig));
                }
            } catch (RemoteException e) {
                w10.i("#007 Could not call remote method.", e);
            }
        } catch (IllegalStateException e) {
            mw.a(context).c("AppOpenAd.load", e);
        }
    }

    public LoadAdTask(Context context, String adUnitId, AdRequest adRequest, AdLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = adRequest;
        this.orientation = 1;
        this.callback = callback;
    }
}
