// Stand-in for Play services' OnConnectionFailedListener (internal form): a type only, as Api's client builder
// passes it on.
package internal;

public interface ConnectionFailedCallbacks {
}
