/*
 * Stand-in for the Google Mobile Ads SDK's app-open ad manager builder (obfuscated name ads.client.g_2):
 * d(Context, boolean) gives an ad manager whose every load ends at once in the load callback's failure
 * callback (posted to the main thread, as the SDK calls back), so no app-open ad is ever loaded.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.of;
import com.google.android.gms.internal.ads.s10;
import com.google.android.gms.internal.ads.ss;
import com.google.android.gms.ads.LoadAdError;

public final class g_2 {

    public g_2(n_2 client, Context context, y3_2 adSize, String adUnitId, ss adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new NoFillAdManager();
    }

    static final class NoFillAdManager implements k0_2 {

        private of callback;

        @Override
        public void S1(e4_2 options) {
        }

        @Override
        public void K3(of callback) {
            this.callback = callback;
        }

        /**
         * Every load fails with no fill and returns false in this stub, where the SDK's ad manager
         * requests an ad.
         */
        @Override
        public boolean d5(t3_2 request) {
            final of listener = callback;
            if (listener != null) {
                s10.b.post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
            }
            return false;
        }

        @Override
        public void b2() {
        }
    }
}
