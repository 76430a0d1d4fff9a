// Stand-in for androidx.core's ContextCompat.checkSelfPermission, under the name RequestPermissionsContract
// calls: hands over to it.
package content;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class PermissionChecker {
    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
