// Stand-in for Play services' ConnectionTelemetryConfiguration, with the retry policy ResultReporter reads.
package core;

public final class ConnectionInfo {
    public final RetryPolicy retryPolicy;

    public ConnectionInfo(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }
}
