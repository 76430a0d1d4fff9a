/*
 * Stand-in for Google Play services' Feature (obfuscated name w4.d_2): a feature's name and version.
 */
package w4;

public final class d_2 {

    private final String name;

    private final long version;

    public d_2(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
