/*
 * Holds five fixed settings for an event store and returns them through the EventStoreConfig
 * getters. The constructor sets each final field once and checks no range, so any value, including
 * zero or a negative number, is stored as given. equals, hashCode and toString are all built from
 * the same five values, so two instances with equal settings work as the same map key.
 */
package app.eventstore;

/**
 * Default implementation of {@link EventStoreConfig}.
 */
public final class DefaultEventStoreConfig extends EventStoreConfig {
    
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;
    
    public DefaultEventStoreConfig(
        long maxStorageSizeInBytes,
        int loadBatchSize,
        int criticalSectionEnterTimeoutMs,
        long eventCleanUpAge,
        int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }
    
    @Override
    public long getMaxStorageSizeInBytes() {
        return maxStorageSizeInBytes;
    }
    
    @Override
    public int getLoadBatchSize() {
        return loadBatchSize;
    }
    
    @Override
    public int getCriticalSectionEnterTimeoutMs() {
        return criticalSectionEnterTimeoutMs;
    }
    
    @Override
    public long getEventCleanUpAge() {
        return eventCleanUpAge;
    }
    
    @Override
    public int getMaxBlobByteSizePerRow() {
        return maxBlobByteSizePerRow;
    }
    
    /**
     * Compares through the other object's getters, so any EventStoreConfig that reports the same
     * five values is equal, not only an instance of this class.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EventStoreConfig) {
            EventStoreConfig that = (EventStoreConfig) o;
            return this.maxStorageSizeInBytes == that.getMaxStorageSizeInBytes()
                && this.loadBatchSize == that.getLoadBatchSize()
                && this.criticalSectionEnterTimeoutMs == that.getCriticalSectionEnterTimeoutMs()
                && this.eventCleanUpAge == that.getEventCleanUpAge()
                && this.maxBlobByteSizePerRow == that.getMaxBlobByteSizePerRow();
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // Starts from 1000003, then for each field XORs the field in and multiplies by 1000003
        // before the next one, so field order changes the result; the int multiply wraps silently
        // on overflow.
        int h = 1000003;
        // Each long is folded to an int by XORing its high and low 32 bits; for 10485760 the high
        // half is 0, so the fold is 10485760 itself.
        h ^= (int) ((maxStorageSizeInBytes >>> 32) ^ maxStorageSizeInBytes);
        h *= 1000003;
        h ^= loadBatchSize;
        h *= 1000003;
        h ^= criticalSectionEnterTimeoutMs;
        h *= 1000003;
        h ^= (int) ((eventCleanUpAge >>> 32) ^ eventCleanUpAge);
        h *= 1000003;
        h ^= maxBlobByteSizePerRow;
        return h;
    }
    
    @Override
    public String toString() {
        return "EventStoreConfig{"
            + "maxStorageSizeInBytes=" + maxStorageSizeInBytes +
            ", loadBatchSize=" + loadBatchSize +
            ", criticalSectionEnterTimeoutMs=" + criticalSectionEnterTimeoutMs +
            ", eventCleanUpAge=" + eventCleanUpAge +
            ", maxBlobByteSizePerRow=" + maxBlobByteSizePerRow +
            "}";
    }
}
