// Stand-in for Play services' ClientSettings: a type only, as Api's client builder passes it on.
package client;

public final class ClientSettings {
}
