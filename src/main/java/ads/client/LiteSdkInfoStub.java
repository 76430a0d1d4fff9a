/*
 * Receiving side of the ILiteSdkInfo interface: asInterface turns a binder into a LiteSdkInfo, and
 * u5 answers code 1 with getLiteSdkVersion and code 2 with getAdapterCreator, each written to
 * reply after writeNoException.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.vs;
import com.google.android.gms.internal.ads.xd;
import com.google.android.gms.internal.ads.yd;
import ads.client.s2_2;
import ads.client.z0_2;

/** Binder stub for the ILiteSdkInfo interface. */
public abstract class LiteSdkInfoStub extends xd implements LiteSdkInfo {
  public static LiteSdkInfo asInterface(IBinder object) {
    if (object == null) {
      return null;
    }
    // A binder from the same process returns its local LiteSdkInfo here, which is used directly;
    // any other binder is wrapped in a new z0_2.
    IInterface iInterface = object.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    return iInterface instanceof LiteSdkInfo
      ? (LiteSdkInfo) iInterface : new z0_2(object);
  }

  @Override
  public final boolean u5(int code, Parcel data, Parcel reply) {
    if (code != 1) {
      if (code != 2) {
        return false;
      }
      vs adapterCreator = getAdapterCreator();
      reply.writeNoException();
      yd.e(reply, adapterCreator);
      return true;
    }
    s2_2 liteSdkVersion = getLiteSdkVersion();
    reply.writeNoException();
    yd.d(reply, liteSdkVersion);
    return true;
  }

  public LiteSdkInfoStub() {
    super("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
  }
}
