// Stand-in for WorkManager's TaskExecutor: a type only, as NetworkConnectedController passes it on.
package executor;

public interface WorkContext {
}
