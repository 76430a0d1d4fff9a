/*
 * Stand-in for Google Play services' ClientSettings (obfuscated name z4.c_2), named as a parameter type
 * only.
 */
package z4;

public final class c_2 {
}
