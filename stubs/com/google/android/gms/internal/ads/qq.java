/*
 * Stand-in for a Google Mobile Ads SDK remote callback interface (obfuscated name qq): G2 reports a
 * completed request with its list of results.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.List;

public interface qq {

    void G2(List<?> results) throws RemoteException;
}
