// Stand-in for kotlin-stdlib's kotlin.ResultKt.createFailure (internal to Kotlin callers): hands over to it.
package outcome;

public final class Outcomes {
    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
