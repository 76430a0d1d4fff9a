/*
 * Stand-in for the Google Mobile Ads SDK's fallback ad loader (obfuscated name ads.client.x2_2), used when
 * the loader cannot be built: it loads nothing.
 */
package ads.client;

public final class x2_2 implements d0_2 {

    public x2_2(y2_2 state) {
    }

    @Override
    public void Z4(t3_2 request) {
    }
}
