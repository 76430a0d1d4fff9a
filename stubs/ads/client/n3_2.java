// Stand-in for a Google Mobile Ads SDK binder type (obfuscated name ads.client.n3_2) that the SDK's no-op ad
// manager (NoOpAdService) takes or returns: a type only.
package ads.client;

public interface n3_2 {
}
