// Stand-in for WorkManager's ConstraintController (androidx.work.impl.constraints.controllers), under the
// names NetworkConnectedController overrides: the served class names its hooks differently.
package app.constraint;

import spec.WorkSpec;
import tracker.ConstraintTracker;

public abstract class ConstraintController<T> {
    public final ConstraintTracker<T> tracker;

    public ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    public abstract boolean meetsNetworkRequirement(WorkSpec workSpec);

    public abstract boolean isNetworkAllowed(T value);
}
