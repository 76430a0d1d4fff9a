// Stand-in for kotlin-stdlib's kotlin.jvm.internal.Intrinsics null checks, under the names the activity-result
// contracts (app/activity/result) call: hands over to them.
package runtime;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {
    public static void checkParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkResult(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
