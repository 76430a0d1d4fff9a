/*
 * Stand-in for the Google Mobile Ads SDK's background app-open load task (obfuscated name b4.b_2), taken
 * only when the SDK's background-load flag is on (never here). Kind 0 is the app-open load: it ends in
 * the load callback's failure callback, as every load here does.
 */
package b4;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.s10;

public final class b_2 implements Runnable {

    private final Object callback;

    private final int kind;

    /**
     * Context, ad unit id and request are ignored, while the SDK's task loads an ad with them.
     */
    public b_2(Object context, Object adUnitId, Object request, Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            final AdLoadCallback loadCallback = (AdLoadCallback) callback;
            s10.b.post(() -> loadCallback.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }
}
