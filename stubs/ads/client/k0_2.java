/*
 * Stand-in for the Google Mobile Ads SDK's ad manager interface (IAdManager; obfuscated name
 * ads.client.k0_2), with the members the app and the SDK pieces in the tree call: S1 sets the app-open
 * options, K3 the app-open load callback, d5 loads, b2 pauses.
 */
package ads.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.of;

public interface k0_2 {

    void S1(e4_2 options) throws RemoteException;

    void K3(of callback) throws RemoteException;

    boolean d5(t3_2 request) throws RemoteException;

    void b2() throws RemoteException;
}
