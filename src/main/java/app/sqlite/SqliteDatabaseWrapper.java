/*
 * Adapts an Android SQLiteDatabase to the Database interface. Most methods forward straight to the
 * platform database. rawQuery installs a cursor factory so that each DatabaseQuery binds its own
 * arguments through SqliteProgramWrapper, which is why SQLite itself gets no argument array.
 * queryString passes its string to a new yc0 and sends the result through rawQuery.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import com.google.android.gms.internal.ads.yc0;

import db.Database;
import db.DatabaseQuery;

public final class SqliteDatabaseWrapper implements Database {

  /**
   * Shared zero-length array passed as selectionArgs, so the platform binds nothing itself and
   * only query.bindTo supplies values.
   */
  public static final String[] EMPTY_ARGS = new String[0];

  public final SQLiteDatabase database;

  public SqliteDatabaseWrapper(SQLiteDatabase database) {
    this.database = database;
  }
  public final void beginTransaction() {
    database.beginTransaction();
  }

  public final void endTransaction() {
    database.endTransaction();
  }

  @Override
  public final void close() {
    database.close();
  }

  public final Cursor rawQuery(final DatabaseQuery query) {

    // binds the query's arguments to the program before the cursor is created
    final SQLiteDatabase.CursorFactory cursorFactory = new SQLiteDatabase.CursorFactory() {
      @Override
      public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery sqLiteQuery) {

        // SQLite calls newCursor with the compiled query for this SQL. Binding here, before the
        // SQLiteCursor is returned, puts the values in place before the cursor runs the query.
        final SqliteProgramWrapper program = new SqliteProgramWrapper(sqLiteQuery);
        query.bindTo(program);
        return new SQLiteCursor(driver, editTable, sqLiteQuery);
      }
    };
    // A null editTable is passed, so the cursor is not tied to any table.
    return database.rawQueryWithFactory(cursorFactory, query.getSql(), EMPTY_ARGS, null);
  }

  public final Cursor queryString(String string) {
    return rawQuery(new yc0(string));
  }

  public final void setTransactionSuccessful() {
    database.setTransactionSuccessful();
  }

  public final void execSql(String sql) {
    database.execSQL(sql);
  }

  public final String getPath() {
    return database.getPath();
  }

}
