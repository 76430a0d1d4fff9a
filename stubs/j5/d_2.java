/*
 * Stand-in for Google Play services' client telemetry features (obfuscated name j5.d_2): a is the telemetry
 * feature, b all of them.
 */
package j5;

public final class d_2 {

    public static final w4.d_2 a = new w4.d_2("CLIENT_TELEMETRY", 1L);

    public static final w4.d_2[] b = {a};
}
