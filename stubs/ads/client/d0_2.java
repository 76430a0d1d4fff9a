/*
 * Stand-in for the Google Mobile Ads SDK's ad loader interface (IAdLoader; obfuscated name
 * ads.client.d0_2): Z4 loads; K1 loads several, b and e give the mediation adapter class names and g says
 * whether a load is running, which a loader that never has an ad answers with nothing.
 */
package ads.client;

public interface d0_2 {

    void Z4(t3_2 request);

    /**
     * Ignores count and loads once, where the SDK's loader loads count ads.
     */
    default void K1(t3_2 request, int count) {
        Z4(request);
    }

    default String b() {
        return null;
    }

    default boolean g() {
        return false;
    }

    default String e() {
        return null;
    }
}
