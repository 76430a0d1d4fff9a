// Stand-in for Play services' client telemetry client builder (the Api.AbstractClientBuilder of
// "ClientTelemetry.API"): named only, as TelemetryClient registers it.
package telemetry.client;

import service.api.Api;

public final class TelemetryClientBuilder extends Api.ClientBuilder {
}
