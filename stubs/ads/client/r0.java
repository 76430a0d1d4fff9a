// Stand-in for a Google Mobile Ads SDK binder type (obfuscated name ads.client.r0) that the SDK's no-op ad
// manager (NoOpAdService) takes or returns: a type only.
package ads.client;

public interface r0 {
}
