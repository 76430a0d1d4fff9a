package telemetry.client;

import android.content.Context;

import r5.t_2;

import app.request.k_2;

import z4.o_2;
import z4.p_2;

public final class TelemetryClient extends x4.c_2<p_2> {

    public static final x4.a_2<p_2> API;

    static {
        x4.a_2.f_2 clientKey = new x4.a_2.f_2<>();
        TelemetryClientBuilder telemetryClientBuilder = new TelemetryClientBuilder();
        API = new x4.a_2<>("ClientTelemetry.API", telemetryClientBuilder, clientKey);
    }

    public TelemetryClient(Context context) {
        super(context, API, p_2.c, x4.c_2.a_2.b);
    }

    public final t_2 logTelemetry(o_2 telemetryData) {
        // Each call uses a fresh builder that declares the single feature j5.d_2.a.
        k_2.a_2 builder = new k_2.a_2<>();
        w4.d_2[] features = new w4.d_2[1];
        features[0] = j5.d_2.a;
        builder.c = features;
        builder.b = false;
        builder.a = new l1.a_2(1, telemetryData);
        return c(2, builder.a());
    }
}
