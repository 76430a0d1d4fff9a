// Stand-in for WorkManager's Trackers (the per-process holder of the constraint trackers): only the network
// tracker that NetworkConnectedController reads.
package tracker;

import android.content.Context;

import executor.WorkContext;
import state.NetworkState;

public final class ConstraintTrackerFactory {
    public static ConstraintTrackerFactory instance;

    public final ConstraintTracker<NetworkState> networkStateTracker = new ConstraintTracker<>();

    public static synchronized ConstraintTrackerFactory getInstance(Context context, WorkContext taskExecutor) {
        if (instance == null) {
            instance = new ConstraintTrackerFactory();
        }
        return instance;
    }
}
