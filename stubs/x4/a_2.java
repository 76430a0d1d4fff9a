/*
 * Stand-in for Google Play services' Api (obfuscated name x4.a_2): an API's name with the builder of its
 * client, and its ClientKey (x4.a_2.f_2).
 */
package x4;

public final class a_2<O> {

    private final String name;

    public a_2(String name, Object clientBuilder, f_2<?> clientKey) {
        this.name = name;
    }

    public static final class f_2<C> {
    }
}
