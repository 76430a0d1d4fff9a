/*
 * Stand-in for the Google Mobile Ads SDK's AdLoader (obfuscated name z3.d_2): a(AdRequest) hands the
 * request to the loader it was built with, which here ends it in the listener's failure callback at once.
 */
package z3;

import android.content.Context;

import ads.client.d0_2;
import ads.client.x3_2;

public final class d_2 {

    private final Context context;

    private final d0_2 loader;

    public d_2(Context context, d0_2 loader) {
        this.context = context;
        this.loader = loader;
    }

    public void a(e_2 request) {
        loader.Z4(x3_2.a(context, request.a));
    }
}
