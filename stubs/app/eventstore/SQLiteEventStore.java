// Stand-in for datatransport runtime's SQLiteEventStore (package-private helpers in the served library): the
// function type and the cursor helper DeleteEventsBeforeFunction uses.
package app.eventstore;

import android.database.Cursor;

public class SQLiteEventStore {
    public interface DatabaseFunction<T, U> {
        U apply(T input);
    }

    /** Applies the function to the cursor and closes the cursor afterwards. */
    public static <T> T useCursor(Cursor cursor, DatabaseFunction<Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
