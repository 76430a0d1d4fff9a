// Stand-in for kotlinx.coroutines' CompletedExceptionally (a coroutine's state when it failed), which that
// library keeps internal: only the member FileIconUtils.kt (FileIconUtils.unwrapResult) reads.
package state;

public class FailedState {
    public final Throwable cause;

    public FailedState(Throwable cause) {
        this.cause = cause;
    }
}
