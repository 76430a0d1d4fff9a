/*
 * Stand-in for the Google Mobile Ads SDK's clearcut logger holder (obfuscated name ng): a is the remote
 * logger, b says whether it is ready.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class ng {

    public ClearcutLogger a;

    public boolean b;

    public interface ClearcutLogger {

        void n0(Object event) throws RemoteException;

        void Y(int code) throws RemoteException;

        void w(Object experimentIds) throws RemoteException;

        void r0() throws RemoteException;

        void e() throws RemoteException;
    }
}
