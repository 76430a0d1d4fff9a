/*
 * Describes a request for several runtime permissions and its outcome as a map from permission
 * name to a granted flag. createIntent packs the names into a REQUEST_PERMISSIONS intent.
 * getSynchronousResult answers without launching anything when the list is empty or every
 * permission is already held. Otherwise it returns null, so the request has to be sent.
 * parseResult pairs the names returned in the reply with their grant codes.
 */
package app.activity.result;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;

import androidx.core.content.ContextCompat;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestPermissionsContract extends ResultContract<String[], Map<String, Boolean>> {
    @Override
    public final Intent createIntent(ComponentActivity context, Object input) {
        String[] permissions = (String[]) input;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissions, "input");
        // The names travel in the permissions extra, the same key parseResult reads back from the
        // reply.
        Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
        return intent;
    }

    @Override
    public final ResultContract.SynchronousResult getSynchronousResult(ComponentActivity context, Object input) {
        String[] permissions = (String[]) input;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissions, "input");
        int length = permissions.length;
        boolean allGranted = false;
        // An empty request resolves at once to an empty map, so nothing is launched.
        if (length == 0) {
            return new ResultContract.SynchronousResult(MapsKt.emptyMap());
        }
        int i = 0;
        // Stops at the first permission not granted; allGranted becomes true only when the index
        // passes the end. For ["A","B"] with B denied, the loop breaks at i = 1 and the method
        // returns null.
        while (true) {
            if (i >= length) {
                allGranted = true;
                break;
            } else if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                break;
            } else {
                i++;
            }
        }
        if (!allGranted) {
            return null;
        }
        // Sizes the map for the expected entry count, with a floor of 16.
        int capacity = MapsKt.mapCapacity(permissions.length);
        if (capacity < 16) {
            capacity = 16;
        }
        // LinkedHashMap keeps the request order, and a name listed twice ends up as one entry.
        Map grants = new LinkedHashMap(capacity);
        for (String permission : permissions) {
            grants.put(permission, Boolean.TRUE);
        }
        return new ResultContract.SynchronousResult(grants);
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        // A cancelled result or a missing intent reports no permissions at all.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return MapsKt.emptyMap();
        }
        String[] names = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        // If either array is missing the reply can't be read, so it reports an empty map, the same
        // as a cancellation.
        if (grantResults == null || names == null) {
            return MapsKt.emptyMap();
        }
        ArrayList grantedList = new ArrayList(grantResults.length);
        for (int grantResult : grantResults) {
            // Any value other than PERMISSION_GRANTED counts as denied.
            grantedList.add(Boolean.valueOf(grantResult == PackageManager.PERMISSION_GRANTED));
        }
        // Null names are dropped before pairing.
        ArrayList permissionList = new ArrayList();
        for (String permission : names) {
            if (permission != null) {
                permissionList.add(permission);
            }
        }
        Iterator nameIt = permissionList.iterator();
        Iterator grantIt = grantedList.iterator();
        ArrayList pairList = new ArrayList(Math.min(CollectionsKt.collectionSizeOrDefault(permissionList, 10), CollectionsKt.collectionSizeOrDefault(grantedList, 10)));
        // Pairing stops at the shorter list, so extra names or codes are ignored; 3 names and 2
        // codes yield 2 entries.
        while (nameIt.hasNext() && grantIt.hasNext()) {
            pairList.add(new Pair(nameIt.next(), grantIt.next()));
        }
        // toMap keeps the last value for a repeated name.
        return MapsKt.toMap(pairList);
    }
}
