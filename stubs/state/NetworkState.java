// Stand-in for WorkManager's NetworkState as NetworkConnectedController reads it (fields, where the served
// class has getters): only the members it reads.
package state;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isValidated;

    public NetworkState(boolean isConnected, boolean isValidated) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
    }
}
