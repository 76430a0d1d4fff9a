// Stand-in for Play services' RootTelemetryConfiguration, with the members ResultReporter reads.
package core;

public final class GlobalConfig {
    public boolean enabled;
    public boolean mergeEnabled;
    public int duration;
    public int maxWindowSize;
    public int maxReportGap;
}
