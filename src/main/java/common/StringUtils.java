package common;

/**
 * Joins a builder's text with two more parts, e.g. a column name and " != ''" into a query
 * selection, or a folder, the separator and a name into a path. Size format and empty check are
 * AppUtils's.
 */
public final class StringUtils extends AppUtils {

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    // The other names the callers give concat.
    public static String buildString(StringBuilder builder, String first, String second) {
        return concat(builder, first, second);
    }

    public static String join(StringBuilder builder, String first, String second) {
        return concat(builder, first, second);
    }

    public static String appendTo(StringBuilder builder, String first, String second) {
        return concat(builder, first, second);
    }

    public static String buildSelection(StringBuilder builder, String first, String second) {
        return concat(builder, first, second);
    }
}
