/*
 * Stand-in for the Google Mobile Ads SDK's ad view delegate (obfuscated name ads.client.n2_2): i is its
 * remote ad manager, none here.
 */
package ads.client;

public final class n2_2 {

    public k0_2 i;
}
