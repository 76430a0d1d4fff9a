/*
 * Stand-in for Google Play services' Status: the result of a call, with its status code i and its
 * connection result l.
 */
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import connection.ConnectionResult;

public final class Status {

    private final int versionCode;

    public final int i;

    private final String message;

    private final PendingIntent resolution;

    public final ConnectionResult l;

    public Status(int versionCode, int statusCode, String message, PendingIntent resolution, ConnectionResult connectionResult) {
        this.versionCode = versionCode;
        this.i = statusCode;
        this.message = message;
        this.resolution = resolution;
        this.l = connectionResult;
    }
}
