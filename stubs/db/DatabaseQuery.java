// Stand-in for androidx.sqlite's SupportSQLiteQuery as SqliteDatabaseWrapper calls it (binding to its own
// SqliteProgramWrapper): only the two members it calls.
package db;

import app.sqlite.SqliteProgramWrapper;

public interface DatabaseQuery {
    void bindTo(SqliteProgramWrapper program);

    String getSql();
}
