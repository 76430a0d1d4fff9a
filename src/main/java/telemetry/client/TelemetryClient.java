/*
 * Sends client telemetry through a shared Api descriptor named "ClientTelemetry.API". The
 * descriptor is built once in the static initializer. Each instance binds to it with the p_2.c
 * options, and logTelemetry wraps the data in a request that requires a single feature.
 */
package telemetry.client;

import android.content.Context;

import connection.Feature;

import service.api.Api;

import tasks.Task;

import app.request.k_2;

import z4.o_2;
import z4.p_2;

public final class TelemetryClient extends x4.c_2<p_2> {

    public static final Api<p_2> API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        TelemetryClientBuilder telemetryClientBuilder = new TelemetryClientBuilder();
        API = new Api<>("ClientTelemetry.API", telemetryClientBuilder, clientKey);
    }

    public TelemetryClient(Context context) {
        super(context, API, p_2.c, x4.c_2.a_2.b);
    }

    public final Task<Void> logTelemetry(o_2 telemetryData) {
        k_2.a_2 builder = new k_2.a_2<>();
        Feature[] features = new Feature[1];
        features[0] = j5.d_2.a;
        builder.c = features;
        builder.b = false;
        // The data is carried in l1.a_2 with code 1. The built request is submitted through the
        // superclass method c, with 2 as its first argument.
        builder.a = new l1.a_2(1, telemetryData);
        return c(2, builder.a());
    }
}
