/*
 * Stand-in for the Google Mobile Ads SDK's AdError (obfuscated name z3.a_2): the message b.
 */
package z3;

public class a_2 {

    public final String b;

    public a_2(String message) {
        this.b = message;
    }
}
