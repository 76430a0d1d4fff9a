/*
 * Wraps one private SharedPreferences file with static typed getters and setters. Every call
 * fetches the file afresh, and every write is its own edit, applied on its own.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one settings store: the SharedPreferences file named after the package, which the
 * purchase screen also reads directly. Keys are the names the callers use (APP_DARK_MODE,
 * APP_LANGUAGE_ID, SHOW_HIDDEN_FILE, PURCHASED_LIFETIME ...). The int methods take the value or
 * default first; the others take it last.
 */
public final class Preferences {

    /**
     * MODE_PRIVATE keeps the file to this app; a change to the file name here would make every
     * getter miss the settings already saved.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives the default; a key stored under another type makes SharedPreferences
     * throw ClassCastException, so each key must keep one type.
     */
    public static int getInt(int defaultValue, Context context, String key) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void putInt(int value, Context context, String key) {
        // apply() changes the in-memory values at once and writes to disk in the background, so a
        // get right after it already sees the new value.
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }
}
