/*
 * Adds a three-part text join to AppUtils's members under one class name.
 */
package common;

/**
 * Joins a builder's text with two more parts, e.g. a column name and " != ''" into a query
 * selection, or a folder, the separator and a name into a path. Size format and empty check are
 * AppUtils's.
 */
public final class StringUtils extends AppUtils {

    /**
     * Appends to the given builder without clearing it, so a reused builder's earlier text starts
     * the result.
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
