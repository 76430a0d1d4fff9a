// Stand-in for WorkManager's Trackers (the per-process holder of the constraint trackers): only the network
// tracker that NetworkConnectedController reads.
package tracker;

import android.content.Context;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import state.NetworkState;

public final class ConstraintTrackerFactory {
    public static ConstraintTrackerFactory instance;

    public final ConstraintTracker<NetworkState> networkStateTracker = new ConstraintTracker<>();

    /**
     * Ignores both arguments, unlike WorkManager, which builds its trackers from them.
     */
    public static synchronized ConstraintTrackerFactory getInstance(Context context, TaskExecutor taskExecutor) {
        if (instance == null) {
            instance = new ConstraintTrackerFactory();
        }
        return instance;
    }
}
