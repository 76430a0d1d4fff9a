/*
 * Declares the storage contract for transport events: persisting an event under a
 * TransportContext, loading and counting pending ones, marking batches sent or failed, and
 * recording when a context may next be called. Since it extends Closeable, implementations are
 * released through close().
 */
package app.eventstore;

import java.io.Closeable;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.EventInternal;

public interface EventStore extends Closeable {
    
    PersistedEventRecord persist(TransportContext transportContext, EventInternal event);
    
    Iterable<PersistedEvent> loadEvents(TransportContext transportContext);
    
    boolean hasPendingEvents(TransportContext transportContext);
    
    int getEventCount();
    
    long getNextCallTime(TransportContext transportContext);
    
    void recordNextCallTime(long nextCallTimeMs, TransportContext transportContext);
    
    Iterable<TransportContext> loadActiveContexts();
    
    void markSent(Iterable<PersistedEvent> events);
    
    void markFailed(Iterable<PersistedEvent> events);
}
