/*
 * Stand-in for the Google Mobile Ads SDK's ResponseInfo (obfuscated name z3.o_2), named as a return type
 * only.
 */
package z3;

public final class o_2 {
}
