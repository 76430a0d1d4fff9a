// Stand-in for androidx.activity's ActivityResultRegistry bookkeeping (the registry ComponentActivity keeps),
// whose maps the served library holds private: only the members ResultDispatchRunnable.kt reads.
package result;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ResultRegistry {
    public final Map<Integer, String> requestCodeToKey = new HashMap<>();
    public final Map<String, CallbackAndContract<?>> keyToCallback = new HashMap<>();
    public final Bundle pendingResults = new Bundle();
    public final Map<String, Object> parsedPendingResults = new HashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();

    public static final class CallbackAndContract<O> {
        public final ActivityResultCallback<O> callback;

        public CallbackAndContract(ActivityResultCallback<O> callback) {
            this.callback = callback;
        }
    }
}
