/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest (obfuscated name z3.e_2) and its Builder (e_2.a_2):
 * the request data a, which the loads pass on.
 */
package z3;

import ads.client.j2_2;

public class e_2 {

    public final j2_2 a;

    public e_2(a_2 builder) {
        this.a = new j2_2();
    }

    public static class a_2 {
    }
}
