/*
 * Stand-in for the Google Mobile Ads SDK's empty ad loader state (obfuscated name ads.client.y2_2), given to
 * the fallback loader x2_2.
 */
package ads.client;

public final class y2_2 {
}
