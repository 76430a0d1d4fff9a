/*
 * Stand-in for the Google Mobile Ads SDK's app-open ad options parcel (obfuscated name ads.client.e4_2):
 * the orientation.
 */
package ads.client;

public final class e4_2 {

    private final int orientation;

    public e4_2(int orientation) {
        this.orientation = orientation;
    }
}
