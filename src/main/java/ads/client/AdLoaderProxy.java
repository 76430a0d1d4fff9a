/*
 * Client-side proxy for the IAdLoader binder interface: Z4 puts a t3_2 into a parcel from b0 and
 * hands it to w2 with code 1, the code AdLoaderStub.u5 maps back to Z4.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.wd;
import com.google.android.gms.internal.ads.yd;
import ads.client.d0_2;
import ads.client.t3_2;

/** Binder proxy for {@link d0_2}. */
public final class AdLoaderProxy extends wd implements d0_2 {
  public AdLoaderProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoader", 0);
  }

  @Override
  public final void Z4(t3_2 request) {
    Parcel parcel = b0();
    yd.c(parcel, request);
    w2(parcel, 1);
  }
}
