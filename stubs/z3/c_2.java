/*
 * Stand-in for the Google Mobile Ads SDK's AdListener (obfuscated name z3.c_2): b(LoadAdError) when a load
 * fails, d() when an ad is loaded. Here every load fails, so only b is ever called.
 */
package z3;

public abstract class c_2 {

    public void b(j_2 error) {
    }

    public void d() {
    }
}
