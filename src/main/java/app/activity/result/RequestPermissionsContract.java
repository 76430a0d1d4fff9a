package app.activity.result;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import collections.CollectionUtils;
import collections.EmptyMaps;
import collections.MapBuilder;
import collections.MapUtils;
import androidx.core.content.ContextCompat;
import runtime.Checks;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maps each requested permission name to whether it was granted.
 */
public final class RequestPermissionsContract extends ResultContract<String[], Map<String, Boolean>> {
    @Override
    public final Intent createIntent(ComponentActivity context, Object input) {
        String[] strArr = (String[]) input;
        Checks.checkParameter(context, "context");
        Checks.checkParameter(strArr, "input");
        Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", strArr);
        Checks.checkResult(putExtra, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
        return putExtra;
    }

    @Override
    public final ResultContract.SynchronousResult getSynchronousResult(ComponentActivity context, Object input) {
        String[] strArr = (String[]) input;
        Checks.checkParameter(context, "context");
        Checks.checkParameter(strArr, "input");
        int length = strArr.length;
        boolean allGranted = false;
        // An empty request is answered at once with an empty map.
        if (length == 0) {
            return new ResultContract.SynchronousResult(EmptyMaps.EMPTY);
        }
        int length2 = strArr.length;
        int i = 0;
        while (true) {
            if (i >= length2) {
                allGranted = true;
                break;
            } else if (ContextCompat.checkSelfPermission(context, strArr[i]) != 0) {
                break;
            } else {
                i++;
            }
        }
        if (!allGranted) {
            return null;
        }
        // The capacity is never below 16.
        int m = MapUtils.capacity(strArr.length);
        if (m < 16) {
            m = 16;
        }
        // A linked map keeps the request order in the result.
        Map linkedHashMap = new LinkedHashMap(m);
        for (String str : strArr) {
            linkedHashMap.put(str, Boolean.TRUE);
        }
        return new ResultContract.SynchronousResult(linkedHashMap);
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        // -1 is RESULT_OK. A cancelled result or a missing intent reports no permissions at all.
        if (resultCode != -1 || intent == null) {
            return EmptyMaps.EMPTY;
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra == null || stringArrayExtra == null) {
            return EmptyMaps.EMPTY;
        }
        ArrayList arrayList = new ArrayList(intArrayExtra.length);
        for (int grantResult : intArrayExtra) {
            // 0 is PERMISSION_GRANTED; any other value counts as denied.
            arrayList.add(Boolean.valueOf(grantResult == 0));
        }
        ArrayList permissionList = new ArrayList();
        // Null names are skipped before pairing.
        for (String str : stringArrayExtra) {
            if (str != null) {
                permissionList.add(str);
            }
        }
        Iterator it = permissionList.iterator();
        Iterator grantIt = arrayList.iterator();
        ArrayList pairList = new ArrayList(Math.min(CollectionUtils.size(permissionList), CollectionUtils.size(arrayList)));
        // Names and results pair by position. Pairing stops at the shorter list, so any extra
        // names or results are dropped.
        while (it.hasNext() && grantIt.hasNext()) {
            pairList.add(new Pair(it.next(), grantIt.next()));
        }
        return MapBuilder.toMap(pairList);
    }
}
