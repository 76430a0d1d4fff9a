// Stand-in for Play services' Feature (a named, versioned API feature): a feature's name and version, as the
// GoogleApi fragments (service/api, app/request, telemetry/client) name it.
package connection;

/**
 * No getters for name or version.
 */
public final class Feature {

    private final String name;

    private final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
