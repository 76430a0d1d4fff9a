/*
 * Stand-in for the Google Mobile Ads SDK's AdSize: a width and height in dp, the preset INVALID (0x0), and
 * the flag d that marks an anchored adaptive size.
 */
package com.google.android.gms.ads;

/**
 * Has no getWidth(), getHeight() or presets such as BANNER, unlike the SDK.
 */
public final class AdSize {

    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;

    private final int height;

    public boolean d;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
