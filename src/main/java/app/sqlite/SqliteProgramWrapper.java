/*
 * Closeable wrapper that forwards typed bind calls and close to one SQLiteProgram. Indices are the
 * program's 1-based parameter positions.
 */
package app.sqlite;

import android.database.sqlite.SQLiteProgram;

import java.io.Closeable;

public class SqliteProgramWrapper implements Closeable {

  public final SQLiteProgram program;

  public SqliteProgramWrapper(SQLiteProgram program) {
    this.program = program;
  }

  public final void bindBlob(int index, byte[] value) {
    program.bindBlob(index, value);
  }

  public final void bindDouble(int index, double value) {
    program.bindDouble(index, value);
  }

  @Override
  public final void close() {
    program.close();
  }

  public final void bindLong(int index, long value) {
    program.bindLong(index, value);
  }

  public final void bindNull(int index) {
    program.bindNull(index);
  }

  /**
   * Unlike the other bind methods, this one takes the value first and the index second, then swaps
   * them back for SQLiteProgram.
   */
  public final void bindString(String value, int index) {
    program.bindString(index, value);
  }

}
