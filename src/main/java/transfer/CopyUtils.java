package transfer;

import common.AppUtils;

/**
 * The image screen's name for the app helpers: the same size format, empty check and transfer
 * counter as AppUtils.
 */
public final class CopyUtils extends AppUtils {
}
