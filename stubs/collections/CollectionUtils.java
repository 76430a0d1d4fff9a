// Stand-in for kotlin-stdlib's CollectionsKt.collectionSizeOrDefault(iterable, 10), under the name
// RequestPermissionsContract calls: hands over to it.
package collections;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    public static int size(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
