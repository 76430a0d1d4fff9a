/*
 * Stand-in for the Google Mobile Ads SDK's flag reader holder (obfuscated name ads.client.r_2): d.c.a(flag)
 * answers false for every flag.
 */
package ads.client;

public final class r_2 {

    public static final r_2 d = new r_2();

    public final FlagReader c = new FlagReader();

    public static final class FlagReader {

        /**
         * Every flag reads false in this stub, whatever its default in the SDK.
         */
        public Object a(Object flag) {
            return Boolean.FALSE;
        }
    }
}
