// Stand-in for kotlin-stdlib's MapsKt.toMap(Iterable<Pair>), under the name RequestPermissionsContract calls:
// hands over to it.
package collections;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MapBuilder {
    public static <K, V> Map<K, V> toMap(Iterable<? extends Pair<? extends K, ? extends V>> pairs) {
        return MapsKt.toMap(pairs);
    }
}
