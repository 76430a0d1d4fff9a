// Stand-in for datatransport runtime's EventInternal (an event to send), under the name the event store
// fragments (app/eventstore) use: a type only.
package transport;

public abstract class TransportEvent {
}
