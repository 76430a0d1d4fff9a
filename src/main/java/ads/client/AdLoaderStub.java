/*
 * Receiving side of the IAdLoader interface: u5 maps an incoming transaction code to one of the
 * abstract d0_2 methods, reading arguments from data and writing results to reply.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.xd;
import com.google.android.gms.internal.ads.yd;
import ads.client.d0_2;
import ads.client.t3_2;

public abstract class AdLoaderStub extends xd implements d0_2 {

  public AdLoaderStub() {
    super("com.google.android.gms.ads.internal.client.IAdLoader");
  }

  @Override
  public final boolean u5(int code, Parcel data, Parcel reply) {
    if (code != 1) {
      if (code == 2) {
        String result = b();
        reply.writeNoException();
        reply.writeString(result);
        return true;
      }
      if (code == 3) {
        boolean result = g();
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      if (code == 4) {
        String result = e();
        reply.writeNoException();
        reply.writeString(result);
        return true;
      }
      if (code != 5) {
        // Any code outside 1 to 5 returns false and writes nothing to reply.
        return false;
      }
      // Code 5 reads the t3_2 before the int, so the sender must write them in that order; codes 1
      // and 5 share the empty reply written after the branches.
      t3_2 request = (t3_2) yd.a(data, t3_2.CREATOR);
      int number = data.readInt();
      yd.b(data);
      K1(request, number);
    } else {
      t3_2 request = (t3_2) yd.a(data, t3_2.CREATOR);
      yd.b(data);
      Z4(request);
    }
    reply.writeNoException();
    return true;
  }
}
