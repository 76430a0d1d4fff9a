/*
 * Extends the binding wrapper with update and delete execution, keeping a typed SQLiteStatement
 * reference.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatementWrapper extends SqliteProgramWrapper {
  public final SQLiteStatement statement;

  public SqliteStatementWrapper(SQLiteStatement statement) {
    super(statement);
    this.statement = statement;
  }

  /**
   * Returns the number of rows the statement changed.
   */
  public final int executeUpdateDelete() {
    return statement.executeUpdateDelete();
  }

}
