// Stand-in for WorkManager's WorkSpec as NetworkConnectedController reads it (constraints.requiredNetworkType
// as fields): only those members.
package spec;

import androidx.work.NetworkType;

public final class WorkSpec {
    public final Constraints constraints;

    public WorkSpec(Constraints constraints) {
        this.constraints = constraints;
    }

    public static final class Constraints {
        public final NetworkType requiredNetworkType;

        public Constraints(NetworkType requiredNetworkType) {
            this.requiredNetworkType = requiredNetworkType;
        }
    }
}
