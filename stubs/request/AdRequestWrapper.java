/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest and its Builder under the names the app gives them
 * (the obfuscated names are com.google.android.gms.ads.AdRequest and com.google.android.gms.ads.AdRequest.Builder).
 */
package request;

public class AdRequestWrapper extends com.google.android.gms.ads.AdRequest {

    public AdRequestWrapper(Builder builder) {
        super(builder);
    }

    public static class Builder extends com.google.android.gms.ads.AdRequest.Builder {
    }
}
