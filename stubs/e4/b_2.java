/*
 * Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (obfuscated name e4.b_2):
 * a() is called when initialisation completes, which here is at once.
 */
package e4;

public interface b_2 {

    void a();
}
