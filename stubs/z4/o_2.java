/*
 * Stand-in for Google Play services' TelemetryData (obfuscated name z4.o_2), named as a type only.
 */
package z4;

public final class o_2 {
}
