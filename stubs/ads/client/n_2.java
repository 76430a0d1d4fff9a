/*
 * Stand-in for the Google Mobile Ads SDK's client API (obfuscated name ads.client.n_2), which the ad
 * manager builders are given; it holds nothing here.
 */
package ads.client;

public final class n_2 {
}
