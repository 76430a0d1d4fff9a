// Stand-in for Play services' TaskApiCall (obfuscated k_2) and its builder a_2, with the builder fields
// TelemetryClient sets: a the remote call, b whether missing features are resolved automatically, c the
// required features.
package app.request;

public class k_2<A, R> {
    public final Object remoteCall;
    public final boolean autoResolve;
    public final Object[] features;

    public k_2(a_2<A, R> builder) {
        this.remoteCall = builder.a;
        this.autoResolve = builder.b;
        this.features = builder.c;
    }

    public static final class a_2<A, R> {
        public Object a;
        public boolean b = true;
        public Object[] c;

        /**
         * Builds even with a null remote call; Play services rejects that when building.
         */
        public k_2<A, R> a() {
            return new k_2<>(this);
        }
    }
}
