// Stand-in for Play services' per-client telemetry configuration, with the members ResultReporter reads.
package core;

public final class RetryPolicy {
    public boolean enabled;
    public boolean mergeEnabled;
    public int[] includedCodes;
    public int[] excludedCodes;
    public int maxAttempts;
}
