/*
 * Receiving side of the IVideoController interface: asInterface turns a binder into a c2_2, and u5
 * maps transaction codes 1 to 13 onto the abstract c2_2 methods. Each handled code reads its
 * arguments from data, calls the method, writes writeNoException, then any result to reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.xd;
import com.google.android.gms.internal.ads.yd;
import ads.client.a2_2;
import ads.client.c2_2;
import ads.client.d2_2;
import ads.client.f2_2;

/** Binder stub for the IVideoController interface. */
public abstract class VideoControllerStub extends xd implements c2_2 {

  public VideoControllerStub() {
    super("com.google.android.gms.ads.internal.client.IVideoController");
  }

  /**
   * A null binder gives null; a local c2_2 from the same process is returned as is, while any
   * other binder is wrapped in a new a2_2.
   */
  public static c2_2 asInterface(IBinder object) {
    if (object == null) {
      return null;
    }
    IInterface iInterface = object.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
    return iInterface instanceof c2_2 ? (c2_2) iInterface : new a2_2(object);
  }

  @Override
  public final boolean u5(int code, Parcel data, Parcel reply) {
    switch (code) {
      case 1:
        m();
        reply.writeNoException();
        return true;
      case 2:
        k();
        reply.writeNoException();
        return true;
      case 3: {
        // Any nonzero int counts as true, so 2 or -1 pass true to g0 just as 1 does.
        boolean flag = data.readInt() != 0;
        yd.b(data);
        g0(flag);
        reply.writeNoException();
        return true;
      }
      case 4: {
        boolean result = r();
        reply.writeNoException();
        // Booleans travel as ints 1 or 0; codes 6, 7 and 9 reply with floats instead.
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 5: {
        int result = f();
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      }
      case 6: {
        float result = h();
        reply.writeNoException();
        reply.writeFloat(result);
        return true;
      }
      case 7: {
        float result = e();
        reply.writeNoException();
        reply.writeFloat(result);
        return true;
      }
      case 8: {
        f2_2 callbacks = null;
        // A null binder passes null to N4; a local f2_2 is used directly, and any other binder is
        // wrapped in a new d2_2.
        IBinder readStrongBinder = data.readStrongBinder();
        if (readStrongBinder == null) {
          callbacks = null;
        } else {
          IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
          if (queryLocalInterface instanceof f2_2) {
            callbacks = (f2_2) queryLocalInterface;
          } else {
            callbacks = new d2_2(readStrongBinder);
          }
        }
        yd.b(data);
        N4(callbacks);
        reply.writeNoException();
        return true;
      }
      case 9: {
        float result = b();
        reply.writeNoException();
        reply.writeFloat(result);
        return true;
      }
      case 10: {
        boolean result = n();
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 11: {
        f2_2 callbacks = g();
        reply.writeNoException();
        yd.e(reply, callbacks);
        return true;
      }
      case 12: {
        boolean result = u();
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 13:
        l();
        reply.writeNoException();
        return true;
      default:
        // Codes outside 1 to 13 return false with nothing written to reply.
        return false;
    }
  }
}
