// Stand-in for the Google Mobile Ads SDK's video controller binder proxy (obfuscated name ads.client.a2_2): wraps
// a remote video controller; its calls answer as for no video (see c2_2).
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.wd;

public final class a2_2 extends wd implements c2_2 {
    public a2_2(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IVideoController", 0);
    }
}
