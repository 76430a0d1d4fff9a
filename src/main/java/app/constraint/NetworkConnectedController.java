/*
 * Decides whether WorkManager work that requires NetworkType.CONNECTED is blocked by the current
 * network state. The superclass receives the shared network-state tracker from
 * ConstraintTrackerFactory, and this class supplies the two checks.
 */
package app.constraint;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import state.NetworkState;

import tracker.ConstraintTrackerFactory;

import spec.WorkSpec;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class NetworkConnectedController extends ConstraintController<NetworkState> {
    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super(ConstraintTrackerFactory.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        // Only a CONNECTED requirement counts; specs that need any other network type are ignored
        // here.
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
    }

    @Override
    public final boolean isConstrained(NetworkState state) {
        // From API 26 on, the network must be both connected and validated
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? !state.isConnected || !state.isValidated : !state.isConnected;
    }
}
