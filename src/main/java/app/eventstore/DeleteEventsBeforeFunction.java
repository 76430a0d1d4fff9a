/*
 * Deletes every event whose timestamp_ms is strictly below the cutoff and returns the number of
 * deleted rows. Before deleting, it hands a per-transport count of those same rows to
 * TransportCountCursor.
 */
package app.eventstore;

import android.database.sqlite.SQLiteDatabase;

public final class DeleteEventsBeforeFunction implements SQLiteEventStore.DatabaseFunction {

    public final SQLiteEventStore store;
    public final long cutoffMs;

    public DeleteEventsBeforeFunction(SQLiteEventStore store, long cutoffMs) {
        this.store = store;
        this.cutoffMs = cutoffMs;
    }

    @Override
    public final Object apply(Object database) {
        SQLiteDatabase db = (SQLiteDatabase) database;
        // Count the events per transport before they are deleted
        SQLiteEventStore.useCursor(
            db.rawQuery(
                "SELECT COUNT(*), transport_name FROM events "
                    + "WHERE timestamp_ms < ? "
                    + "GROUP BY transport_name",
                new String[] { String.valueOf(this.cutoffMs) }
            ),
            new TransportCountCursor(this.store)
        );

        // Uses the same strict predicate as the count, so an event stamped exactly at cutoffMs is
        // kept by both; the int row count is boxed as the returned Object.
        return db.delete("events", "timestamp_ms < ?", new String[] { String.valueOf(cutoffMs)});
    }
}
