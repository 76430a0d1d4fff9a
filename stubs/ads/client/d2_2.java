// Stand-in for the Google Mobile Ads SDK's video lifecycle callbacks binder proxy (obfuscated name
// ads.client.d2_2): wraps the remote callbacks, as VideoControllerStub does with them.
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.wd;

public final class d2_2 extends wd implements f2_2 {
    public d2_2(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks", 0);
    }
}
