/*
 * Stand-in for the Google Mobile Ads SDK's MediaView: a FrameLayout (inflated from the app's layout) that
 * would show a native ad's media. No native ad arrives here.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the content; the SDK's MediaView displays it.
     */
    public void setMediaContent(Object mediaContent) {
    }
}
