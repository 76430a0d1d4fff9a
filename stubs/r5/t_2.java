/*
 * Stand-in for Google Play services' Task (obfuscated name r5.t_2), the pending result of a call, named as
 * a return type only.
 */
package r5;

public class t_2 {
}
