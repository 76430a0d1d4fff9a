/*
 * Stand-in for the Google Mobile Ads SDK's binder stub base (obfuscated name xd): it registers itself under
 * its interface descriptor and hands each incoming transaction to u5.
 */
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class xd extends Binder implements IInterface {

    public xd(String descriptor) {
        attachInterface(this, descriptor);
    }

    public abstract boolean u5(int code, Parcel data, Parcel reply) throws RemoteException;

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return u5(code, data, reply);
    }
}
