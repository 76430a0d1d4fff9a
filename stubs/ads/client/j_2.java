/*
 * Stand-in for the Google Mobile Ads SDK's ad loader builder factory (obfuscated name ads.client.j_2):
 * d(Context, boolean) gives a builder whose loader ends every load at once in the ad listener's failure
 * callback (posted to the main thread, as the SDK calls back), so no native ad is ever loaded.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.nv;
import com.google.android.gms.internal.ads.s10;
import com.google.android.gms.internal.ads.ss;
import com.google.android.gms.ads.LoadAdError;

public final class j_2 {

    public j_2(n_2 client, Context context, String adUnitId, ss adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new NoFillLoaderBuilder();
    }

    static final class NoFillLoaderBuilder implements g0_2 {

        private p3_2 listener;

        @Override
        public void q4(nv nativeListener) {
        }

        @Override
        public void C1(p3_2 listener) {
            this.listener = listener;
        }

        @Override
        public d0_2 b() {
            return new d0_2() {
                @Override
                public void Z4(t3_2 request) {
                    final p3_2 adListener = listener;
                    if (adListener != null) {
                        s10.b.post(() -> adListener.onAdFailedToLoad(LoadAdError.noFill()));
                    }
                }
            };
        }
    }
}
