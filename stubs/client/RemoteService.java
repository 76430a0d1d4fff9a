// Stand-in for Play services' IAccountAccessor handed to getRemoteService: a type only, as Api.Client names it.
package client;

public interface RemoteService {
}
