// Stand-in for Play services' GoogleApiClient, with only the two listener types Api's legacy client builder
// passes on to buildClient.
package service.api;

import app.request.ConnectionCallbacks;
import internal.ConnectionFailedCallbacks;

public abstract class ApiClient {
    public interface ConnectedListener extends ConnectionCallbacks {
    }

    public interface ConnectionFailedListener extends ConnectionFailedCallbacks {
    }
}
