/*
 * Stand-in for the Google Mobile Ads SDK's AdView (obfuscated name z3.g_2), the banner view: see i_2.
 */
package z3;

import android.content.Context;

public final class g_2 extends i_2 {

    public g_2(Context context) {
        super(context);
    }
}
