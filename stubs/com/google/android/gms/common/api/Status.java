/*
 * Stand-in for Google Play services' Status: the result of a call, with its status code and its
 * connection result.
 */
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import connection.ConnectionResult;

/**
 * Offers fields only, none of the Play services methods such as isSuccess().
 */
public final class Status {

    private final int versionCode;

    public final int statusCode;

    private final String message;

    private final PendingIntent resolution;

    public final ConnectionResult connectionResult;

    public Status(int versionCode, int statusCode, String message, PendingIntent resolution, ConnectionResult connectionResult) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.message = message;
        this.resolution = resolution;
        this.connectionResult = connectionResult;
    }
}
