// Stand-in for WorkManager's ConstraintTracker (a tracked constraint state): a type only, as its one caller
// (NetworkConnectedController) uses it.
package tracker;

public class ConstraintTracker<T> {
}
