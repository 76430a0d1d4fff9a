/*
 * Holds a PersistedEvent in final fields; the constructor throws NullPointerException for a null
 * context or event, while any id, including zero or a negative number, is accepted.
 */
package app.eventstore;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.EventInternal;

public final class PersistedEventRecord extends PersistedEvent {
    public final long id;
    public final TransportContext transportContext;
    public final EventInternal event;
    
    public PersistedEventRecord(long id, TransportContext transportContext, EventInternal event) {
        this.id = id;
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        this.transportContext = transportContext;
        if (event == null) {
            throw new NullPointerException("Null event");
        }
        this.event = event;
    }
    
    @Override
    public long getId() {
        return this.id;
    }
    
    @Override
    public TransportContext getTransportContext() {
        return this.transportContext;
    }
    
    @Override
    public EventInternal getEvent() {
        return this.event;
    }
    
    /**
     * Matches any PersistedEvent through its getters, so a different subclass with the same id,
     * context and event is equal; context and event are compared with their own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof PersistedEvent) {
            PersistedEvent that = (PersistedEvent) o;
            
            return this.id == that.getId()
                && this.transportContext.equals(that.getTransportContext())
                && this.event.equals(that.getEvent());
        } else {
            return false;
        }
    }
    
    @Override
    public int hashCode() {
        int h = 1000003;
        // The long id is folded by XORing its two 32-bit halves: for id 4294967301 (2^32 + 5) the
        // halves are 1 and 5, which gives 4.
        h ^= (int) (id >>> 32 ^ id);
        h *= 1000003;
        h ^= transportContext.hashCode();
        h *= 1000003;
        h ^= event.hashCode();
        return h;
    }
    
    @Override
    public String toString() {
        // Prints the base type name PersistedEvent, not this class's name.
        return "PersistedEvent{id=" + id + ", transportContext=" + transportContext + ", event=" + event + "}";
    }
}
