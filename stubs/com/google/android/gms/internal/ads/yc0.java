/*
 * Stand-in for androidx.sqlite's SimpleSQLiteQuery as merged by the app's build under the obfuscated name
 * com.google.android.gms.internal.ads.yc0: a query of plain SQL with no arguments to bind.
 */
package com.google.android.gms.internal.ads;

import app.sqlite.SqliteProgramWrapper;

import db.DatabaseQuery;

public final class yc0 implements DatabaseQuery {

    private final String sql;

    public yc0(String sql) {
        this.sql = sql;
    }

    @Override
    public void bindTo(SqliteProgramWrapper program) {
    }

    @Override
    public String getSql() {
        return sql;
    }
}
