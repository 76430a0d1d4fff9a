// Stand-in for Play services' Feature (a named, versioned API feature): a type only, as the GoogleApi fragments
// (service/api, app/request) name it.
package connection;

public final class Feature {
}
