/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest and its Builder under the names the app gives them
 * (the obfuscated names are z3.e_2 and z3.e_2.a_2).
 */
package request;

public class AdRequestWrapper extends z3.e_2 {

    public AdRequestWrapper(Builder builder) {
        super(builder);
    }

    public static class Builder extends z3.e_2.a_2 {
    }
}
