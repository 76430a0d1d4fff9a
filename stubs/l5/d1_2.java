/*
 * Stand-in for the User Messaging Platform's consent information (obfuscated name l5.d1_2, a
 * ConsentInformation): c is the lock, d marks a request in progress, b is the loader that runs update
 * requests. Here consent information is settled at once and there is never a form.
 */
package l5;

import com.google.android.ump.ConsentInformation;

public final class d1_2 implements ConsentInformation {

    public final Object c = new Object();

    public boolean d;

    public final h1_2 b = new h1_2();
}
