// Stand-in for the Google Mobile Ads SDK's ad manager binder stub base (obfuscated name ads.client.j0_2): the
// methods NoOpAdService implements. It serves no binder transaction.
package ads.client;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.ads.ek;
import com.google.android.gms.internal.ads.iy;
import com.google.android.gms.internal.ads.xd;

public abstract class j0_2 extends xd implements k0_2 {
    public j0_2() {
        super("com.google.android.gms.ads.internal.client.IAdManager");
    }

    /**
     * Answers false for every transaction, so no remote call reaches the abstract methods; the
     * SDK's binder stub unmarshals each code and calls the matching method.
     */
    @Override
    public boolean u5(int code, Parcel data, Parcel reply) {
        return false;
    }

    public abstract String H();

    public abstract void K4(x_2 listener);

    public abstract x_2 g();

    public abstract boolean j0();

    public abstract void y();

    public abstract void s0();

    public abstract void u0();

    public abstract void L();

    public abstract void R();

    public abstract void P();

    public abstract void u4(u_2 value);

    public abstract void m0();

    public abstract boolean E4();

    public abstract r0 i();

    public abstract void Q1(r0 value);

    public abstract void S3(ek value);

    public abstract void N2();

    public abstract void V4(v0_2 value);

    public abstract void c5(boolean enabled);

    public abstract void e0();

    public abstract void g2(f5.a_2 iObjectWrapper);

    public abstract f5.a_2 l();

    public abstract void r2(t3_2 request, SdkEventCallback callback);

    public abstract void e3(boolean enabled);

    public abstract String x();

    public abstract String t();

    public abstract void F4(n3_2 value);

    public abstract void o5(s1_2 value);

    public abstract void J4(iy value);

    public abstract z1 k();

    public abstract void c0();

    public abstract c2_2 m();

    public abstract void P3(y0 value);

    public abstract y3_2 h();

    public abstract void A2(y3_2 value);

    public abstract Bundle j();
}
