// Stand-in for the Google Mobile Ads SDK's lite SDK info binder proxy (obfuscated name ads.client.z0_2): wraps a
// remote ILiteSdkInfo; no lite SDK runs here, so it knows no version and no adapter creator.
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.vs;
import com.google.android.gms.internal.ads.wd;

public final class z0_2 extends wd implements LiteSdkInfo {
    public z0_2(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.ILiteSdkInfo", 0);
    }

    /**
     * Both getters answer null without a binder call, where the SDK proxy asks the remote side.
     */
    @Override
    public s2_2 getLiteSdkVersion() {
        return null;
    }

    @Override
    public vs getAdapterCreator() {
        return null;
    }
}
