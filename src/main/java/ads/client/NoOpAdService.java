/*
 * Implements j0_2 with methods that do almost nothing: setters ignore their argument, getters
 * return null or false, and actions are empty. Only K4 keeps state by storing the listener, d5
 * logs a warning and posts a z2_2 built on this instance, and j returns an empty Bundle.
 */
package ads.client;

import android.os.Bundle;

import com.google.android.gms.internal.ads.ek;
import com.google.android.gms.internal.ads.iy;
import com.google.android.gms.internal.ads.of;
import com.google.android.gms.internal.ads.s10;
import com.google.android.gms.internal.ads.w10;
import ads.client.c2_2;
import ads.client.e4_2;
import ads.client.j0_2;
import ads.client.n3_2;
import ads.client.r0;
import ads.client.s1_2;
import ads.client.t3_2;
import ads.client.u_2;
import ads.client.v0_2;
import ads.client.x_2;
import ads.client.y0;
import ads.client.y3_2;
import ads.client.z1;
import ads.client.z2_2;

public final class NoOpAdService extends j0_2 {
  public NoOpAdService() {}
  /**
   * Starts as null and is assigned only by K4; g() does not return it.
   */
  public x_2 listener;
  @Override
  public final String H() {
    return null;
  }

  @Override
  public final void K4(x_2 listener) {
    this.listener = listener;
  }

  @Override
  public final x_2 g() {
    return null;
  }

  @Override
  public final boolean j0() {
    return false;
  }

  @Override
  public final void y() {}

  @Override
  public final void s0() {}

  @Override
  public final void u0() {}

  @Override
  public final void L() {}

  @Override
  public final void R() {}

  @Override
  public final void P() {}

  @Override
  public final void u4(u_2 value) {}

  @Override
  public final void m0() {}

  @Override
  public final boolean E4() {
    return false;
  }

  /**
   * Every load request is refused: d5 logs the warning, posts the z2_2 task and returns false
   * without reading request.
   */
  @Override
  public final boolean d5(t3_2 request) {
    w10.d("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
    // The posted z2_2 receives this instance, so it can reach the public listener field set by K4.
    s10.b.post(new z2_2(this));
    return false;
  }

  @Override
  public final r0 i() {
    return null;
  }

  @Override
  public final void Q1(r0 value) {}

  @Override
  public final void S3(ek value) {}

  @Override
  public final void N2() {}

  @Override
  public final void V4(v0_2 value) {}

  @Override
  public final void c5(boolean enabled) {}

  @Override
  public final void e0() {}

  @Override
  public final void g2(f5.a_2 iObjectWrapper) {}

  @Override
  public final f5.a_2 l() {
    return null;
  }

  @Override
  public final void r2(t3_2 request, SdkEventCallback callback) {}

  @Override
  public final void b2() {}

  @Override
  public final void K3(of value) {}

  @Override
  public final void e3(boolean enabled) {}

  @Override
  public final String x() {
    return null;
  }

  @Override
  public final String t() {
    return null;
  }

  @Override
  public final void F4(n3_2 value) {}

  @Override
  public final void S1(e4_2 value) {}

  @Override
  public final void o5(s1_2 value) {}

  @Override
  public final void J4(iy value) {}

  @Override
  public final z1 k() {
    return null;
  }

  @Override
  public final void c0() {}

  @Override
  public final c2_2 m() {
    return null;
  }

  @Override
  public final void P3(y0 value) {}

  @Override
  public final y3_2 h() {
    return null;
  }

  @Override
  public final void A2(y3_2 value) {}

  /**
   * Returns a new empty Bundle on each call instead of null, so callers get a non-null value that
   * carries nothing.
   */
  @Override
  public final Bundle j() {
    return new Bundle();
  }
}
