// Stand-in for Play services' RootTelemetryConfigManager: holds the global telemetry configuration, none here.
package core;

public final class GlobalConfigProvider {
    public static final GlobalConfigProvider instance = new GlobalConfigProvider();

    public GlobalConfig config;

    public static GlobalConfigProvider getInstance() {
        return instance;
    }
}
