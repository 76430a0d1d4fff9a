/*
 * Stand-in for a Google Mobile Ads SDK internal player event dispatcher (obfuscated name sc2): I() gives the
 * current event time, F sends an event to the listeners (none here).
 */
package com.google.android.gms.internal.ads;

public class sc2 {

    public fc2 I() {
        return new fc2();
    }

    public void F(fc2 eventTime, int eventType, Object event) {
    }
}
