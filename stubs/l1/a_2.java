/*
 * Stand-in for the remote call of Google Play services' client telemetry (obfuscated name l1.a_2): the call
 * kind and the data it sends.
 */
package l1;

public final class a_2 {

    private final int kind;

    private final Object data;

    public a_2(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }
}
