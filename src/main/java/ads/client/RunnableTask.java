/*
 * Runs one of several unrelated actions picked by type, each casting target to the class its
 * branch needs. Both are fixed at construction; several branches lock target or a field of it
 * while reading and resetting its fields.
 */
package ads.client;

import android.os.Handler;
import android.os.RemoteException;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.internal.ads.a30;
import com.google.android.gms.internal.ads.d30;
import com.google.android.gms.internal.ads.mg;
import com.google.android.gms.internal.ads.ml0;
import com.google.android.gms.internal.ads.mw;
import com.google.android.gms.internal.ads.ng;
import com.google.android.gms.internal.ads.oe0;
import com.google.android.gms.internal.ads.ql0;
import com.google.android.gms.internal.ads.qq;
import com.google.android.gms.internal.ads.s50;
import com.google.android.gms.internal.ads.w10;
import com.google.android.gms.internal.ads.x30;
import com.google.android.gms.internal.ads.z20;
import ads.client.c3_2;
import ads.client.f3_2;
import ads.client.k0_2;
import ads.client.n2_2;
import i4.k1_2;

import java.util.Collections;

public final class RunnableTask implements Runnable {

  public RunnableTask(int type, Object target) {
    this.type = type;
    this.target = target;
  }

  /**
   * Values 0, 1 and 3 to 7 have their own branch; any other value, 2 included, falls to default,
   * which destroys target as an s50. A target of the wrong class fails with ClassCastException.
   */
  public final int type;

  public final Object target;

  @Override
  public final void run() {
    switch (type) {
      case 0:
        qq callback = ((c3_2) target).h;
        if (callback != null) {
          try {
            // Reports completion with an empty list; a RemoteException is logged, not rethrown.
            callback.G2(Collections.emptyList());
            return;
          } catch (RemoteException e) {
            w10.h("Could not notify onComplete event.", e);
            return;
          }
        }
        return;
      case 1:
        BaseAdView adView = (BaseAdView) target;
        try {
          n2_2 delegate = adView.h;
          // getClass() makes a null h fail here with NullPointerException before any remote call;
          // only IllegalStateException is caught below, reported under the label BaseAdView.pause.
          delegate.getClass();
          try {
            k0_2 service = delegate.i;
            if (service != null) {
              service.b2();
            }
          } catch (RemoteException e) {
            w10.i("#007 Could not call remote method.", e);
          }
          return;
        } catch (IllegalStateException e) {
          mw.a(adView.getContext()).c("BaseAdView.pause", e);
          return;
        }
      case 3:
        mg event = (mg) target;
        synchronized (event) {
          try {
            ng logger = event.c;
            // Only when logger.b is set are the five calls on logger.a made, in this order, all
            // while holding the lock on event.
            if (logger.b) {
              logger.a.n0(event.a);
              event.c.a.Y(0);
              event.c.a.w(event.b);
              event.c.a.r0();
              event.c.a.e();
            }
            return;
          } catch (RemoteException e) {
            w10.c("Clearcut log failed", e);
            return;
          }
        }
      case 4:
        ((a30) target).y();
        return;
      case 5:
        z20 listener = ((x30) target).m;
        if (listener != null) {
          d30 owner = (d30) listener;
          owner.j.setVisibility(4);
          Handler handler = k1_2.i;
          // After the visibility change on owner.j, the remaining work is posted to k1_2.i as an
          // f3_2 with type 6 instead of running here.
          handler.post(new f3_2(6, owner));
          return;
        }
        return;
      case 6:
        oe0 task = (oe0) target;
        synchronized (task) {
          // The done check and the set happen under the lock on task, so two runs cannot both try
          // to complete l; it completes with TRUE.
          if (!task.l.isDone()) {
            task.l.h(Boolean.TRUE);
          }
        }
        return;
      case 7:
        ml0 cleanup = (ml0) target;
        // cleanup.k.g() runs before the lock is taken; then each s50 slot is destroyed once and
        // set to null, so a later run finds nothing left to destroy.
        cleanup.k.g();
        ql0 state = cleanup.j;
        synchronized (state) {
          s50 first = state.i;
          if (first != null) {
            first.destroy();
            state.i = null;
          }
          s50 second = state.j;
          if (second != null) {
            second.destroy();
            state.j = null;
          }
          s50 third = state.k;
          if (third != null) {
            third.destroy();
            state.k = null;
          }
          state.l = null;
          state.u.clear();
          state.v.clear();
          state.b = null;
          state.c = null;
          state.d = null;
          state.e = null;
          state.h = null;
          state.m = null;
          state.o = null;
          state.p = null;
          state.r = null;
          state.s = null;
          state.t = null;
        }
        return;
      default:
        ((s50) target).destroy();
    }
  }
}
