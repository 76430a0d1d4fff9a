/*
 * Two static view helpers: an alpha that mirrors isEnabled, and a date string built from epoch
 * milliseconds.
 */
package views;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;

import java.util.Date;

/**
 * Shows a view's enabled state: full opacity when enabled, faded when disabled. The screens call
 * it right after they enable or disable their buttons.
 */
public final class ViewHelper {
    public static void refreshEnabledState(View view) {
        // Reads the state only when called, so each later enable or disable needs another call.
        view.setAlpha(view.isEnabled() ? 1.0F : 0.3F);
    }

    /**
     * A date in the user's locale date format, e.g. the day a plan was bought.
     */
    public static String formatDate(Context context, long time) {
        return DateFormat.getDateFormat(context).format(new Date(time));
    }
}
