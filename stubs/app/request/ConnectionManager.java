// Stand-in for Play services' GoogleApiManager, with the members ResultReporter reads. No Play services run
// here, so no telemetry is reported.
package app.request;

import android.os.Handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConnectionManager {
    public final Map<ApiKey<?>, ClientSession<?>> sessions = new ConcurrentHashMap<>();
    public final Handler handler;

    public ConnectionManager(Handler handler) {
        this.handler = handler;
    }

    public boolean isReportingEnabled() {
        return false;
    }
}
