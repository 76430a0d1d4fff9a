// Stand-in for WorkManager's ConstraintController (androidx.work.impl.constraints.controllers), with the two
// hooks NetworkConnectedController overrides: the served class also asks for a reason code, which it has not.
package app.constraint;

import spec.WorkSpec;
import tracker.ConstraintTracker;

public abstract class ConstraintController<T> {
    public final ConstraintTracker<T> tracker;

    public ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    public abstract boolean hasConstraint(WorkSpec workSpec);

    public abstract boolean isConstrained(T value);
}
