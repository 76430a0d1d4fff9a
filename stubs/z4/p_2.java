/*
 * Stand-in for Google Play services' TelemetryLoggingOptions (obfuscated name z4.p_2): c is the default
 * options, b the API name (none by default).
 */
package z4;

import service.api.Api;

public final class p_2 implements Api.ApiOptions {

    public static final p_2 c = new p_2(null);

    public final String b;

    public p_2(String api) {
        this.b = api;
    }
}
