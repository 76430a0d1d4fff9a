/*
 * Describes a stored event as its row id, the TransportContext it belongs to and the event
 * payload.
 */
package app.eventstore;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.EventInternal;

public abstract class PersistedEvent {
    public abstract long getId();
    public abstract TransportContext getTransportContext();
    public abstract EventInternal getEvent();
}
