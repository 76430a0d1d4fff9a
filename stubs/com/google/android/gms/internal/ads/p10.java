/*
 * Stand-in for the Google Mobile Ads SDK's executors holder (obfuscated name p10): b runs each task at once
 * on the calling thread.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class p10 {

    public static final Executor b = Runnable::run;
}
