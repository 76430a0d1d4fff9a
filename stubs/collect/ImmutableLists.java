// Stand-in for the factory of the immutable list shaded into the Play Billing library (Guava's ImmutableList.of).
package collect;

public final class ImmutableLists {
    private ImmutableLists() {
    }

    public static <E> ReadOnlyList<E> of(E element) {
        if (element == null) {
            throw new NullPointerException("at index 0");
        }
        return new ReadOnlyList<>(element);
    }
}
