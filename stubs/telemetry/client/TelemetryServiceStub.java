// Stand-in for Play services' IClientTelemetryService proxy: wraps the service binder, as TelemetryServiceClient
// does with it.
package telemetry.client;

import android.os.IBinder;
import android.os.IInterface;

public final class TelemetryServiceStub implements IInterface {
    public final IBinder remote;

    public TelemetryServiceStub(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
