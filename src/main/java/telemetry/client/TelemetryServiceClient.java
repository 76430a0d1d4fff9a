/*
 * GmsClient subclass that binds to the client telemetry service. It names the start action and
 * binder descriptor, and wraps the returned IBinder in TelemetryServiceStub. It also adds the
 * options' b value as the "api" extra on each service request. It keeps the p_2 options given at
 * construction and reports a fixed minimum APK version and the j5.d_2.b feature list.
 */
package telemetry.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.internal.GmsClient;

import app.request.ConnectionCallbacks;

import client.ClientSettings;

import internal.ConnectionFailedCallbacks;

import connection.Feature;

import z4.p_2;

public final class TelemetryServiceClient extends GmsClient {
    /**
     * Set once in the constructor and read for every service request to fill the "api" extra.
     */
    public final p_2 options;

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        Bundle bundle = new Bundle();
        String api = this.options.b;
        // A null value leaves the bundle empty instead of storing a null "api" entry.
        if (api != null) {
            bundle.putString("api", api);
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
    public final boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        TelemetryServiceStub telemetryServiceStub;
        // A null binder yields a null interface instead of a stub.
        if (iBinder == null) {
            telemetryServiceStub = null;
        } else {
            // This descriptor string is the same one getServiceDescriptor() returns, so keep the two
            // identical.
            IInterface queryLocalInterface =
                    iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            // queryLocalInterface returns an object only when the service lives in the same
            // process and attached itself under this descriptor. That object is then used
            // directly; otherwise calls go through a new proxy stub around the binder.
            if (queryLocalInterface instanceof TelemetryServiceStub) {
                telemetryServiceStub = (TelemetryServiceStub) queryLocalInterface;
            } else {
                telemetryServiceStub = new TelemetryServiceStub(iBinder);
            }
        }
        return telemetryServiceStub;
    }

    @Override
    public final Feature[] getApiFeatures() {
        // The same j5.d_2 table that TelemetryClient.logTelemetry takes its single required
        // feature from.
        return j5.d_2.b;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }
}
