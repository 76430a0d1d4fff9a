// Stand-in for the Google Mobile Ads SDK's video controller interface (obfuscated name ads.client.c2_2), with the
// calls VideoControllerStub dispatches. No video ad plays here: each answers as for no video.
package ads.client;

import android.os.IInterface;

/**
 * Each default answers locally in this stub, while in the SDK these calls go over the binder to
 * the remote controller.
 */
public interface c2_2 extends IInterface {
    default void m() {
    }

    default void k() {
    }

    default void g0(boolean muted) {
    }

    default boolean r() {
        return false;
    }

    default int f() {
        return 0;
    }

    default float h() {
        return 0f;
    }

    default float e() {
        return 0f;
    }

    default void N4(f2_2 callbacks) {
    }

    default float b() {
        return 0f;
    }

    default boolean n() {
        return false;
    }

    default f2_2 g() {
        return null;
    }

    default boolean u() {
        return false;
    }

    default void l() {
    }
}
