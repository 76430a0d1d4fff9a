/*
 * When run, completes the ConstraintTrackingWorker's future while holding the worker's lock: if
 * the unmet-constraints flag is set the outcome becomes retry, and otherwise the worker future
 * follows the supplied result future.
 */
package app.work.tracking;

import androidx.work.ListenableWorker;

import com.google.common.util.concurrent.ListenableFuture;

public final class WorkCompletionRunnable implements Runnable {

    public final ConstraintTrackingWorker worker;
    public final ListenableFuture<ListenableWorker.Result> result;

    public WorkCompletionRunnable(ConstraintTrackingWorker worker, ListenableFuture<ListenableWorker.Result> workResult) {
        this.worker = worker;
        this.result = workResult;
    }

    @Override
    public final void run() {
        synchronized (this.worker.lock) {
            if (this.worker.areConstraintsUnmet) {
                ListenableWorker.Result outcome = ListenableWorker.Result.retry();
                this.worker.future.set(outcome);
            } else {
                this.worker.future.setFuture(this.result);
            }
        }
    }
}
