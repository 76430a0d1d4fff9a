/*
 * Builds a string by joining text and an int.
 */
package androidx.activity;

/**
 * The app's string helper.
 */
public final class StringHelper {

    /**
     * The text followed by the number, e.g. concat("value ", 3) gives "value 3".
     */
    public static String concat(String text, int value) {
        // A null text gives "null" followed by the number.
        return text + value;
    }
}
