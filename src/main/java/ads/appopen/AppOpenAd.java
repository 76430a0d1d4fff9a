/*
 * Loads an app open ad, and declares what a loaded ad offers: response info, a paid-event listener
 * and show. load checks its arguments first. When both vk.d and the nj.K8 value read through r_2
 * are true, it hands the work to LoadAdTask on the p10.b executor. Otherwise it runs the same
 * steps inline: build a k0_2 loader through g_2, set orientation 1 with S1, register the callback
 * wrapped in gf with K3, and call d5 with the converted request.
 */
package ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback;
import com.google.android.gms.internal.ads.gf;
import com.google.android.gms.internal.ads.nj;
import com.google.android.gms.internal.ads.p10;
import com.google.android.gms.internal.ads.ss;
import com.google.android.gms.internal.ads.vk;
import com.google.android.gms.internal.ads.w10;

import ads.client.e4_2;
import ads.client.g_2;
import ads.client.j2_2;
import ads.client.k0_2;
import ads.client.n_2;
import ads.client.p_2;
import ads.client.r_2;
import ads.client.x3_2;
import ads.client.y3_2;

import z4.l_2;

public abstract class AppOpenAd {
    /**
     * Loads a new app open ad.
     *
     * @param context  the context.
     * @param adUnitId the ad unit ID.
     * @param request  the ad request.
     * @param callback the load callback.
     * @throws NullPointerException if the context or ad unit ID are null.
     */
    @Deprecated
    public static void load(final Context context, final String adUnitId, final AdRequest request, final AdLoadCallback callback) {
        // Both null checks run before any other step, so a bad argument throws on the calling
        // thread even when the load would have moved to the executor.
        if (context == null) {
            throw new NullPointerException("Context cannot be null.");
        }
        if (adUnitId == null) {
            throw new NullPointerException("adUnitId cannot be null.");
        }

        l_2.b("#008 Must be called on the main UI thread.");

        // nj.a(context) runs before the flag check below, which reads nj.K8.
        nj.a(context);

        if ((Boolean) vk.d.d() && (Boolean) r_2.d.c.a(nj.K8)) {
            // Asynchronous path: load returns at once, and the callback is reached only from
            // LoadAdTask.run on the executor thread.
            p10.b.execute(new LoadAdTask(context, adUnitId, request, callback));
            return;
        }

        // request must be non-null, because its a field is read here without a check.
        j2_2 adConfig = request.a;

        ss adResponse = new ss();
        try {
            y3_2 adRequestBuilder = y3_2.c();
            p_2 locator = p_2.f;
            n_2 service = locator.b;

            k0_2 adLoader = (k0_2) new g_2(
                    service, context, adRequestBuilder, adUnitId, adResponse
            ).d(context, false);

            if (adLoader != null) {
                // e4_2(1) matches the orientation that LoadAdTask's constructor fixes, so both
                // paths configure the loader the same way.
                adLoader.S1(new e4_2(1));
                adLoader.K3(new gf(callback, adUnitId));
                adLoader.d5(x3_2.a(context, adConfig));
            }
        } catch (RemoteException e) {
            // Only RemoteException is caught on this inline path. An IllegalStateException
            // propagates to the caller, whereas LoadAdTask logs it.
            w10.i("#007 Could not call remote method.", e);
        }
    }

    public abstract ResponseInfo getResponseInfo();

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void show(Activity activity);

    /**
     * Concrete callback type that AdLoadTask's kind 0 branch casts its fourth argument to. It adds
     * nothing to AppOpenAdLoadCallback.
     */
    public abstract static class LoadCallback extends AppOpenAdLoadCallback {
    }
}
