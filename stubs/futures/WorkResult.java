// Stand-in for the ListenableFuture<ListenableWorker.Result> of a delegated worker: a type only, as
// WorkCompletionRunnable hands it on.
package futures;

public interface WorkResult {
}
