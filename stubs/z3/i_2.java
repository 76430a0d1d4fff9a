/*
 * Stand-in for the Google Mobile Ads SDK's BaseAdView (obfuscated name z3.i_2): a view that takes a size,
 * an ad unit id and a listener, and whose load a(AdRequest) ends at once in the listener's failure
 * callback (posted to the main thread, as the SDK calls back), so no ad ever shows. h is the delegate
 * that would hold the remote ad manager (none here).
 */
package z3;

import android.content.Context;
import android.widget.FrameLayout;

import ads.client.n2_2;

import com.google.android.gms.internal.ads.s10;

public class i_2 extends FrameLayout {

    public final n2_2 h = new n2_2();

    private c_2 adListener;

    public i_2(Context context) {
        super(context);
    }

    public void setAdSize(f_2 adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    public void a(e_2 request) {
        final c_2 listener = adListener;
        if (listener != null) {
            s10.b.post(() -> listener.b(j_2.noFill()));
        }
    }
}
