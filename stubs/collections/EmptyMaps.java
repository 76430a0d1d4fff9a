// Stand-in for kotlin-stdlib's EmptyMap.INSTANCE (emptyMap()), under the name RequestPermissionsContract reads.
package collections;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class EmptyMaps {
    public static final Map EMPTY = MapsKt.emptyMap();
}
