/*
 * Stand-in for the Google Mobile Ads SDK's ad loader builder interface (IAdLoaderBuilder; obfuscated name
 * ads.client.g0_2): q4 sets the native-ad listener, C1 the ad listener, b() builds the loader.
 */
package ads.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.nv;

public interface g0_2 {

    void q4(nv listener) throws RemoteException;

    void C1(p3_2 listener) throws RemoteException;

    d0_2 b() throws RemoteException;
}
