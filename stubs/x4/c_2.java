/*
 * Stand-in for Google Play services' GoogleApi (obfuscated name x4.c_2), the client of one API, and its
 * Settings (x4.c_2.a_2, with the default b). c(method, call) runs a call; Google Play services is not
 * there, so nothing is sent and the task it gives never completes.
 */
package x4;

import android.content.Context;

import service.api.Api;

import tasks.Task;

public abstract class c_2<O extends Api.ApiOptions> {

    /**
     * All arguments are ignored, where GoogleApi rejects a null context, API or settings.
     */
    public c_2(Context context, Api<O> api, O options, a_2 settings) {
    }

    public final <T> Task<T> c(int method, Object call) {
        return new Task<T>() {
            @Override
            public boolean isSuccessful() {
                return false;
            }

            @Override
            public boolean isCanceled() {
                return false;
            }

            @Override
            public Exception getException() {
                return null;
            }
        };
    }

    public static final class a_2 {

        public static final a_2 b = new a_2();
    }
}
