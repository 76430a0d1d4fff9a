// Stand-in for the Google Mobile Ads SDK result type (obfuscated name ads.client.m2_2) of the SDK event
// callback (SdkEventCallback.onResult): a type only.
package ads.client;

public interface m2_2 {
}
