// Stand-in for datatransport runtime's EventStoreConfig.DEFAULT (package-private in the served library): the
// library's default store settings (10 MiB, batches of 200, 10 s lock timeout, one week, 80 KiB a row).
package app.eventstore;

public final class EventStoreSettings {
    public static final EventStoreConfig DEFAULT_CONFIG =
            new DefaultEventStoreConfig(10 * 1024 * 1024, 200, 10000, 7 * 24 * 60 * 60 * 1000L, 80 * 1024);
}
