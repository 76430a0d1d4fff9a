// Stand-in for androidx.activity's ActivityResultCallback under the name and method ResultDispatchRunnable.kt
// calls (the served interface names it onActivityResult): receives an activity result.
package result;

public interface ResultCallback<O> {
    void onResult(O result);
}
