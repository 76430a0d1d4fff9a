// Stand-in for Play services' ApiKey (the key of an API's client session): a type only, as ResultReporter
// uses it.
package app.request;

public final class ApiKey<O> {
}
