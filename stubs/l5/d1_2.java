/*
 * Stand-in for the User Messaging Platform's consent information (obfuscated name l5.d1_2): c is the lock,
 * d marks a request in progress, b is the loader that runs update requests. Its two listener interfaces
 * hear how an update ended. Here consent information is settled at once and there is never a form.
 */
package l5;

public final class d1_2 {

    public final Object c = new Object();

    public boolean d;

    public final h1_2 b = new h1_2();

    public interface OnConsentInfoUpdateSuccessListener {

        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {

        void onConsentInfoUpdateFailure();
    }
}
