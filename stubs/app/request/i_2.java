// Stand-in for Play services' OnConnectionFailedListener (obfuscated i_2): a type only, as
// TelemetryServiceClient passes it on.
package app.request;

public interface i_2 {
}
