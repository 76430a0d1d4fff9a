/*
 * Stand-in for Google Play services' object wrapper interface (IObjectWrapper; obfuscated name f5.a_2),
 * named as a type only.
 */
package f5;

import android.os.IInterface;

public interface a_2 extends IInterface {
}
