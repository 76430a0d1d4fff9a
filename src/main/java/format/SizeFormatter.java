package format;

import common.AppUtils;

/**
 * The feedback mail's name for the size format of AppUtils.
 */
public final class SizeFormatter extends AppUtils {
}
