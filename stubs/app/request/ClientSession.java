// Stand-in for Play services' GoogleApiManager client session, with the members ResultReporter reads.
package app.request;

import service.api.Api;

public final class ClientSession<O> {
    public final Api.Client client;
    public int attempts;

    public ClientSession(Api.Client client) {
        this.client = client;
    }
}
