/*
 * Passes a caller-built intent through unchanged and wraps whatever comes back, the result code
 * and intent together, in an ActivityResult. It keeps the base getSynchronousResult, so it never
 * answers without launching.
 */
package app.activity.result;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import androidx.activity.result.ActivityResult;
import kotlin.jvm.internal.Intrinsics;

public final class StartActivityContract extends ResultContract<Intent, ActivityResult> {
    @Override
    public final Intent createIntent(ComponentActivity context, Object input) {
        Intent intent = (Intent) input;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "input");
        return intent;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        return new ActivityResult(resultCode, intent);
    }
}
