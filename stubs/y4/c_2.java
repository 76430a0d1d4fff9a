/*
 * Stand-in for Google Play services' connection callbacks interface (obfuscated name y4.c_2), named as a
 * parameter type only.
 */
package y4;

public interface c_2 {
}
