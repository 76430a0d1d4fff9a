package androidx.activity;

/**
 * The app's string helper.
 */
public final class c0_2 {

    /**
     * The text followed by the number, e.g. a("value ", 3) gives "value 3".
     */
    public static String a(String text, int value) {
        return text + value;
    }
}
