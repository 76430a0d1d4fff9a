// Stand-in for Play services' client telemetry client builder (the Api.AbstractClientBuilder of
// "ClientTelemetry.API"): a type only, as TelemetryClient registers it.
package telemetry.client;

public final class TelemetryClientBuilder {
}
