// Stand-in for datatransport runtime's EventStoreConfig (package-private in the served library): the five
// settings DefaultEventStoreConfig implements.
package app.eventstore;

public abstract class EventStoreConfig {
    public abstract long getMaxStorageSizeInBytes();

    public abstract int getLoadBatchSize();

    public abstract int getCriticalSectionEnterTimeoutMs();

    public abstract long getEventCleanUpAge();

    public abstract int getMaxBlobByteSizePerRow();
}
