// Stand-in for the Google Mobile Ads SDK's video lifecycle callbacks interface (obfuscated name ads.client.f2_2):
// a binder type only, as VideoControllerStub passes it on.
package ads.client;

import android.os.IInterface;

public interface f2_2 extends IInterface {
}
