package app.work.tracking;

import androidx.work.ListenableWorker;

import futures.WorkResult;

/**
 * Passes the held result to the worker's future, or a different result instead when the worker's
 * flag is set.
 */
public final class WorkCompletionRunnable implements Runnable {

    public final ConstraintTrackingWorker worker;
    public final WorkResult result;

    public WorkCompletionRunnable(ConstraintTrackingWorker worker, WorkResult workResult) {
        this.worker = worker;
        this.result = workResult;
    }

    @Override
    public final void run() {
        // The flag is read and the future completed under the worker's lock, so no other holder of
        // that lock can change the flag in between.
        synchronized (this.worker.n) {
            if (this.worker.o) {
                ConstraintTrackingWorker worker = this.worker;
                ListenableWorker.Result outcome = ListenableWorker.Result.retry();
                worker.p.j(outcome);
            } else {
                this.worker.p.l(this.result);
            }
        }
    }
}
