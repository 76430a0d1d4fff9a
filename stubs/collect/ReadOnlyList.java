// Stand-in for the immutable list shaded into the Play Billing library (Guava's ImmutableList).
package collect;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class ReadOnlyList<E> extends AbstractList<E> implements RandomAccess {
    private final Object[] elements;

    ReadOnlyList(Object... elements) {
        this.elements = elements;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
