package telemetry.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.request.ConnectionCallbacks;

import client.ClientSettings;

import internal.ConnectionFailedCallbacks;

import connection.Feature;

import z4.f_2;
import z4.p_2;

public final class TelemetryServiceClient extends f_2 {
    public final p_2 options;

    @Override
    public final Bundle v() {
        p_2 telemetryOptions = this.options;
        Bundle bundle = new Bundle();
        String str = telemetryOptions.b;
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings,
                                  p_2 telemetryOptions, ConnectionCallbacks connectionCallbacks,
                                  ConnectionFailedCallbacks connectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        this.options = telemetryOptions;
    }

    @Override
    public final boolean A() {
        return true;
    }

    @Override
    public final int g() {
        return 203400000;
    }

    @Override
    public final IInterface r(IBinder iBinder) {
        TelemetryServiceStub telemetryServiceStub;
        // A null binder yields null. A binder from the same process returns its local
        // TelemetryServiceStub, and any other binder is wrapped in a new stub.
        if (iBinder == null) {
            telemetryServiceStub = null;
        } else {
            // This descriptor string is the same one y() returns, so keep the two identical.
            IInterface queryLocalInterface =
                    iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            if (queryLocalInterface instanceof TelemetryServiceStub) {
                telemetryServiceStub = (TelemetryServiceStub) queryLocalInterface;
            } else {
                telemetryServiceStub = new TelemetryServiceStub(iBinder);
            }
        }
        return telemetryServiceStub;
    }

    @Override
    public final Feature[] t() {
        return j5.d_2.b;
    }

    @Override
    public final String y() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String z() {
        return "com.google.android.gms.common.telemetry.service.START";
    }
}
