// Stand-in for WorkManager's ConstraintTrackingWorker as WorkCompletionRunnable sees it: the lock, the
// constraints-unmet flag and the result future. The served class keeps these private.
package app.work.tracking;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

public final class ConstraintTrackingWorker {

    public final Object lock = new Object();

    public volatile boolean areConstraintsUnmet;

    public final SettableFuture<ListenableWorker.Result> future = SettableFuture.create();
}
