/*
 * Returns EventStoreSettings.DEFAULT_CONFIG on every get call; InstanceHolder keeps one shared
 * provider, created when the holder class is first used.
 */
package app.eventstore;

import javax.inject.Provider;

public final class EventStoreConfigProvider implements Provider {
    
    @Override
    public final Object get() {
        return EventStoreSettings.DEFAULT_CONFIG;
    }
    
    public static final class InstanceHolder {
        
        public static final EventStoreConfigProvider INSTANCE = new EventStoreConfigProvider();
    }
}
