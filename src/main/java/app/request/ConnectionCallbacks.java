/*
 * Callbacks for when a connection is established or suspended, with an int cause.
 */
package app.request;

public interface ConnectionCallbacks
{
	void onConnected();

	void onConnectionSuspended(final int cause);
}
