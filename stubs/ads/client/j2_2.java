/*
 * Stand-in for the Google Mobile Ads SDK's ad request data (obfuscated name ads.client.j2_2), held by
 * AdRequest as its field a.
 */
package ads.client;

public final class j2_2 {
}
