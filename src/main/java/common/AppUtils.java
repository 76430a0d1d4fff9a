/*
 * Collects helpers over Preferences, resources and java.io, plus one shared counter. The size
 * helpers pick a 1024-based unit and format the number. The theme helpers read APP_DARK_MODE and
 * the system night flag, and the premium helpers read and write three PURCHASED_* booleans, with
 * each purchase also stamping a time. verifyPurchase checks signed purchase data with the JDK's
 * RSA signature classes.
 */
package common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Base64;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.quadevio.sdcardfilemanager.R;

import prefs.Preferences;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The app-wide helpers: empty checks, readable sizes, the light or dark look and its colours, the
 * premium state and the transfer byte counter. FileUtils builds on it, and CommonUtils and
 * StringUtils extend it, so every name reaches the same members and the same counter.
 */
public class AppUtils {

    /**
     * Bytes copied so far by the running transfer. The copy engine adds to it and every progress
     * reader and "keep moving?" check reads it; each transfer zeroes it before it starts.
     */
    public static volatile long copiedBytes;

    /**
     * The public key that signs this app's purchases. None is shipped with this build, so
     * verifyPurchase refuses every purchase.
     */
    private static final String PURCHASE_PUBLIC_KEY = "";

    public static boolean isEmpty(String text) {
        // Null counts as empty, but whitespace does not, so " " is not empty.
        return text == null || text.length() == 0;
    }

    /**
     * Size in binary units with up to two decimals, e.g. 1536 gives "1.5 KB".
     */
    public static String formatFileSize(long size) {
        return formatFileSizeWithPattern(size, "#.##");
    }

    /**
     * The number is formatted with the DecimalFormat pattern, e.g. "#" gives whole units.
     */
    public static String formatFileSizeWithPattern(long size, String pattern) {
        // Zero and negative sizes both give "0 B"; the log below is only taken for positive sizes,
        // where it is defined.
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // The index is log base 1024, truncated and capped at TB. For 1536,
        // log10(1536)/log10(1024) ≈ 1.058 gives index 1 (KB), and 1536/1024 = 1.5. Sizes of 1024^5
        // and above stay in TB, e.g. 1024^5 shows as "1024 TB".
        int unit = Math.min((int) (Math.log10(size) / Math.log10(1024)), units.length - 1);
        return new DecimalFormat(pattern).format(size / Math.pow(1024, unit)) + " " + units[unit];
    }

    /**
     * Bytes of a file, or of everything under a folder. A missing file or null gives 0.
     */
    public static long getFolderSize(File file) {
        // A missing path gives 0 rather than an error.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles can return null for a folder that cannot be listed; such a folder then adds 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                // Recursion depth follows the folder depth.
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Summary of a selection: the total size on the first line, then each path on its own line.
     */
    public static String getFilesInfo(ArrayList<File> files) {
        // An empty list gives "0 B" with no path lines.
        long size = 0;
        StringBuilder paths = new StringBuilder();
        for (File file : files) {
            size += getFolderSize(file);
            // Each path is preceded by a newline, so the size stays alone on the first line, e.g.
            // "1.5 KB\n/sdcard/a.txt".
            paths.append("\n").append(file.getPath());
        }
        return formatFileSize(size) + paths;
    }

    /**
     * APP_DARK_MODE: 1 dark, 2 light, 3 (or unset) follows the system's night mode.
     */
    public static boolean isLightTheme(Context context) {
        // Preferences.getInt takes its default first, so an unset mode reads 0; like 3 or any
        // other value, it falls through to the system check.
        int mode = Preferences.getInt(0, context, "APP_DARK_MODE");
        if (mode == 1 || mode == 2) {
            return mode == 2;
        }
        // Only the night bits of uiMode are compared; anything but UI_MODE_NIGHT_YES, including an
        // undefined mode, counts as light.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                != Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * The chosen accent colour (APP_MAIN_COLOR, written by the colour picker). Before any choice
     * it is the default main colour (APP_MAIN_COLOR_DEFAULT, the first swatch), else the link colour.
     */
    public static int getAccentColor(Context context) {
        // The inner getInt is the outer one's default: APP_MAIN_COLOR if stored, else
        // APP_MAIN_COLOR_DEFAULT if stored, else R.color.link.
        return Preferences.getInt(Preferences.getInt(context.getColor(R.color.link), context, "APP_MAIN_COLOR_DEFAULT"), context, "APP_MAIN_COLOR");
    }

    /**
     * Window background colour of the current look; the status bar takes the same colour.
     */
    public static int getBackgroundColor(Context context) {
        // Follows isLightTheme, so it changes with the system night mode while APP_DARK_MODE is
        // unset or 3.
        return context.getColor(isLightTheme(context) ? R.color.cream : R.color.cream_dark);
    }

    public static int getDefaultTextColor(Context context) {
        // Not tied to isLightTheme: it reads R.color.text as the context resolves it.
        return context.getColor(R.color.text);
    }

    public static String getLanguageCode(Context context) {
        // English is the default until a language is stored.
        return Preferences.getString(context, "APP_LANGUAGE_ID", "en");
    }

    public static void hideKeyboard(Activity activity, EditText editText) {
        // A null manager hides nothing. The token comes from the EditText, so a detached field
        // gives a null token.
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * True when any plan is bought: the flags the purchase screen stores and restores at start.
     */
    public static boolean isPremium(Context context) {
        // Any one flag is enough; the three are independent, so clearing one plan leaves the
        // others in force.
        return Preferences.getBoolean(context, "PURCHASED_LIFETIME", false)
                || Preferences.getBoolean(context, "PURCHASED_MONTHLY", false)
                || Preferences.getBoolean(context, "PURCHASED_YEARLY", false);
    }

    public static boolean isAdFree(Context context) {
        return isPremium(context);
    }

    /**
     * Asked by the application at start: when true no ad is set up.
     */
    public static boolean isStorageReady(Context context) {
        return isPremium(context);
    }

    public static void setLifetimePurchased(Context context, boolean purchased) {
        setPurchased(context, "PURCHASED_LIFETIME", purchased);
    }

    public static void setMonthlyPurchased(Context context, boolean purchased) {
        setPurchased(context, "PURCHASED_MONTHLY", purchased);
    }

    public static void setYearlyPurchased(Context context, boolean purchased) {
        setPurchased(context, "PURCHASED_YEARLY", purchased);
    }

    /**
     * A purchase also stores its time under key + "_TIME", which the purchase screen shows.
     */
    private static void setPurchased(Context context, String key, boolean purchased) {
        // Clearing a purchase leaves the old _TIME value stored; only a purchase writes it.
        Preferences.putBoolean(context, key, purchased);
        if (purchased) {
            Preferences.putLong(context, key + "_TIME", System.currentTimeMillis());
        }
    }

    /**
     * Checks the purchase JSON against its Base64 signature (SHA1withRSA) with the app's public
     * key. False when any of the three is missing or the signature does not match.
     */
    public static boolean verifyPurchase(String signedData, String signature) throws IOException {
        // Checked before any key parsing, so missing input returns false without an exception.
        if (isEmpty(signedData) || isEmpty(signature) || isEmpty(PURCHASE_PUBLIC_KEY)) {
            Log.w("AppUtils", "Purchase verification failed: missing data.");
            return false;
        }
        PublicKey key;
        // A key that fails to decode or parse ends in an IOException, unlike a bad signature,
        // which only gives false.
        try {
            byte[] keyBytes = Base64.decode(PURCHASE_PUBLIC_KEY, Base64.DEFAULT);
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | IllegalArgumentException e) {
            throw new IOException("Invalid key specification: " + e);
        }
        try {
            // Malformed Base64 throws IllegalArgumentException, which the catch below turns into
            // false.
            byte[] signatureBytes = Base64.decode(signature, Base64.DEFAULT);
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // getBytes uses the platform default charset, which on Android is UTF-8.
            verifier.update(signedData.getBytes());
            return verifier.verify(signatureBytes);
        } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException | IllegalArgumentException e) {
            Log.w("AppUtils", "Purchase signature verification failed.", e);
            return false;
        }
    }
}
