/*
 * Stand-in for Google Play services' GmsClient, the base of a client bound to a Play services service:
 * createServiceInterface wraps the service's binder, getServiceDescriptor is its descriptor,
 * getStartServiceAction its start action; getGetServiceRequestExtraArgs gives the service's extra arguments,
 * getUseDynamicLookup whether it uses the dynamic lookup, getMinApkVersion the minimum services version and
 * getApiFeatures the features it needs.
 */
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.request.ConnectionCallbacks;

import client.ClientSettings;

import connection.Feature;

public abstract class GmsClient {

    /**
     * Ignores all arguments, unlike the Play services base, which keeps them to bind the service.
     */
    public GmsClient(Context context, Looper looper, int serviceId, ClientSettings clientSettings,
            ConnectionCallbacks connectionCallbacks, Object connectionFailedListener) {
    }

    public abstract IInterface createServiceInterface(IBinder binder);

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public Bundle getGetServiceRequestExtraArgs() {
        return new Bundle();
    }

    public boolean getUseDynamicLookup() {
        return false;
    }

    public int getMinApkVersion() {
        return 0;
    }

    public Feature[] getApiFeatures() {
        return new Feature[0];
    }
}
