/*
 * Stand-in for Google Play services' client telemetry features (obfuscated name j5.d_2): a is the telemetry
 * feature, b all of them.
 */
package j5;

import connection.Feature;

public final class d_2 {

    public static final Feature a = new Feature("CLIENT_TELEMETRY", 1L);

    public static final Feature[] b = {a};
}
