// Stand-in for androidx.sqlite's SupportSQLiteDatabase as SqliteDatabaseWrapper implements it: only close(); the
// served interface asks for far more than the wrapper has.
package db;

import java.io.Closeable;

public interface Database extends Closeable {
    @Override
    void close();
}
