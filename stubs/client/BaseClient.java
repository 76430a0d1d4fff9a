// Stand-in for Play services' BaseGmsClient (the base of a client bound to a Play services API), with only what
// the GoogleApi fragments (service/api, app/request) use. No Play services run here: it never connects.
package client;

import core.ConnectionInfo;

public class BaseClient<T> {
    public ConnectionInfo connectionInfo;
    public int clientId;

    /**
     * Always false here, while BaseGmsClient answers true while it connects.
     */
    public boolean isConnecting() {
        return false;
    }

    public interface ProgressCallbacks {
    }
}
