/*
 * Callback with two events: onResult delivers an m2_2, onComplete signals the end.
 */
package ads.client;

import android.os.IInterface;

import ads.client.m2_2;

public interface SdkEventCallback extends IInterface {
    void onResult(m2_2 result);

    void onComplete();
}
