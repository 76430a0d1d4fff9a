/*
 * Stand-in for the User Messaging Platform's (consent SDK's) entry point (obfuscated name l5.s):
 * a(Context).b() gives the consent information of the app, a single instance.
 */
package l5;

import android.content.Context;

public final class s {

    private static final s INSTANCE = new s();

    private final d1_2 consentInformation = new d1_2();

    public static s a(Context context) {
        return INSTANCE;
    }

    public d1_2 b() {
        return consentInformation;
    }
}
