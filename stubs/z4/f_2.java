/*
 * Stand-in for Google Play services' GmsClient (obfuscated name z4.f_2), the base of a client bound to a
 * Play services service: r wraps the service's binder, y is its descriptor, z its start action; v gives
 * the service's extra arguments, A whether it uses the dynamic lookup, g the minimum services version and
 * t the features it needs.
 */
package z4;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.request.ConnectionCallbacks;

import client.ClientSettings;

import connection.Feature;

public abstract class f_2 {

    public f_2(Context context, Looper looper, int serviceId, ClientSettings clientSettings,
            ConnectionCallbacks connectionCallbacks, Object connectionFailedListener) {
    }

    public abstract IInterface r(IBinder binder);

    public abstract String y();

    public abstract String z();

    public Bundle v() {
        return new Bundle();
    }

    public boolean A() {
        return false;
    }

    public int g() {
        return 0;
    }

    public Feature[] t() {
        return new Feature[0];
    }
}
