/*
 * Stand-in for the Google Mobile Ads SDK's client singleton (obfuscated name ads.client.p_2): f is the
 * instance, b its client API.
 */
package ads.client;

public final class p_2 {

    public static final p_2 f = new p_2();

    public final n_2 b = new n_2();
}
