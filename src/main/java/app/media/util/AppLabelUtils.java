/*
 * Returns the application's label read from its label resource, or an empty string after printing
 * any failure.
 */
package app.media.util;

import android.content.Context;

public final class AppLabelUtils {
    public static String getAppLabel(Context context) {
        try {
            return context.getString(context.getApplicationInfo().labelRes);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }
}
