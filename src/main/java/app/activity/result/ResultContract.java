/*
 * Base type for a launch-and-return exchange: subclasses build the outgoing intent and parse the
 * returned one. They may also answer without launching by overriding getSynchronousResult, which
 * by default returns null.
 */
package app.activity.result;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

public abstract class ResultContract<I, O> {
    public abstract Object parseResult(Intent intent, int i);

    public abstract Intent createIntent(ComponentActivity context, Object obj);

    public SynchronousResult getSynchronousResult(ComponentActivity context, Object input) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    public static final class SynchronousResult<T> {
        public final T value;

        public SynchronousResult(T value) {
            this.value = value;
        }
    }
}
