// Stand-in for kotlin-stdlib's MapsKt.mapCapacity(int), under the name RequestPermissionsContract calls:
// hands over to it.
package collections;

import kotlin.collections.MapsKt;

public final class MapUtils {
    public static int capacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
