/*
 * Stand-in for the Google Mobile Ads SDK's LoadAdError (obfuscated name z3.j_2), the error every ad load
 * ends in here.
 */
package z3;

public final class j_2 extends a_2 {

    public j_2(String message) {
        super(message);
    }

    /** The error of every load here: the stand-in SDK never has an ad to give. */
    public static j_2 noFill() {
        return new j_2("No fill.");
    }
}
