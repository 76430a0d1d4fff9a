// Stand-in for datatransport runtime's per-transport count reader of the cleanup query (package-private in the
// served library): reads nothing, as no job of this app keeps event counts.
package app.eventstore;

import android.database.Cursor;

public final class TransportCountCursor implements SQLiteEventStore.DatabaseFunction<Cursor, Object> {
    public final SQLiteEventStore store;

    public TransportCountCursor(SQLiteEventStore store) {
        this.store = store;
    }

    @Override
    public Object apply(Cursor cursor) {
        return null;
    }
}
