package app.constraint;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import state.NetworkState;

import tracker.ConstraintTracker;
import tracker.ConstraintTrackerFactory;

import spec.WorkSpec;

import executor.WorkContext;

public final class NetworkConnectedController extends ConstraintController<NetworkState> {
    public NetworkConnectedController(Context context, WorkContext taskExecutor) {
        super((ConstraintTracker) ConstraintTrackerFactory.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean meetsNetworkRequirement(WorkSpec workSpec) {
        // Only work that requires CONNECTED is handled here; any other required type returns
        // false.
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
    }

    @Override
    public final boolean isNetworkAllowed(NetworkState state) {
        // From API 26 on, the network must be both connected and validated
        boolean constrained = Build.VERSION.SDK_INT >= 26 ? !state.isConnected || !state.isValidated : !state.isConnected;
        return constrained;
    }
}
