/*
 * Stand-in for the User Messaging Platform's ConsentRequestParameters (obfuscated name s5.e_2) and its
 * Builder (s5.e_2.a_2), whose field a holds the debug settings.
 */
package s5;

public final class e_2 {

    public e_2(a_2 builder) {
    }

    public static final class a_2 {

        public s5.a_2 a;
    }
}
