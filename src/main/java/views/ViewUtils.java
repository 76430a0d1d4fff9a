/*
 * Compares a TextView's text with a value, exactly and with case. A null value gives false.
 */
package views;

import android.widget.TextView;

public final class ViewUtils {
    /**
     * True when the view shows the selected value, e.g. the search's chosen format chip.
     */
    public static boolean isTextSelected(TextView textView, String selected) {
        return textView.getText().toString().equals(selected);
    }
}
