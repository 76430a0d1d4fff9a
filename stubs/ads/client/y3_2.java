/*
 * Stand-in for the Google Mobile Ads SDK's ad size parcel (obfuscated name ads.client.y3_2): c() is the
 * size of an app-open ad.
 */
package ads.client;

public final class y3_2 {

    public static y3_2 c() {
        return new y3_2();
    }
}
