// Stand-in for WorkManager's ConstraintTrackingWorker as WorkCompletionRunnable sees it: the lock (n), the
// constraints-unmet flag (o) and the result future (p, whose j = set and l = setFuture). The served class keeps
// these private under other names.
package app.work.tracking;

import androidx.work.ListenableWorker;

import futures.WorkResult;

public final class ConstraintTrackingWorker {
    public final Object n = new Object();
    public volatile boolean o;
    public final ResultFuture p = new ResultFuture();

    public static final class ResultFuture {
        public ListenableWorker.Result value;
        public WorkResult source;

        public final void j(ListenableWorker.Result value) {
            this.value = value;
        }

        public final void l(WorkResult source) {
            this.source = source;
        }
    }
}
