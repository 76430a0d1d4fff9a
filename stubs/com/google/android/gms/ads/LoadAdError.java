/*
 * Stand-in for the Google Mobile Ads SDK's LoadAdError, the error every ad load ends in here.
 */
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    /**
     * The SDK's constructor also takes a code and a domain.
     */
    public LoadAdError(String message) {
        super(message);
    }

    /** The error of every load here: the stand-in SDK never has an ad to give. */
    public static LoadAdError noFill() {
        return new LoadAdError("No fill.");
    }
}
