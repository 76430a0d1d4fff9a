// Stand-in for a Google Mobile Ads SDK object (obfuscated name ads.client.c3_2) whose optional completion
// callback h RunnableTask notifies.
package ads.client;

import com.google.android.gms.internal.ads.qq;

public final class c3_2 {
    public qq h;
}
