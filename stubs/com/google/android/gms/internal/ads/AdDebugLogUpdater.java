// Stand-in for the Google Mobile Ads SDK internal that FileIconUtils.updateAdDebugLogging (FileIconUtils.kt) asks
// for the ad debug logging update task (the SDK logs the call as AdDebugLogUpdater.updateEnablement): no ad SDK
// runs here, so the task it gives does nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class AdDebugLogUpdater {

    public final Context context;

    public AdDebugLogUpdater(Context context) {
        this.context = context;
    }

    public zp1 updateEnablement() {
        return new zp1();
    }
}
