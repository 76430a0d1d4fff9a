// Stand-in for the Google Mobile Ads SDK internal that FileIconUtils.updateAdDebugLogging (FileIconUtils.kt) asks for the
// ad debug logging update task, under the name the decompiled code gives it: no ad SDK runs here, so the task
// it gives does nothing.
package listener;

import android.content.Context;

import com.google.android.gms.internal.ads.zp1;

public final class FilterSelectListener {
    public final Context context;

    public FilterSelectListener(Context context) {
        this.context = context;
    }

    public zp1 b() {
        return new zp1();
    }
}
