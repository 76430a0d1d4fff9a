/*
 * Stand-in for the User Messaging Platform's ConsentDebugSettings (obfuscated name s5.a_2) and its Builder
 * (s5.a_2.a_3): a() builds the settings, which hold nothing here.
 */
package s5;

import android.content.Context;

public final class a_2 {

    public static final class a_3 {

        public a_3(Context context) {
        }

        public a_2 a() {
            return new a_2();
        }
    }
}
