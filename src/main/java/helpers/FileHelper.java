package helpers;

import common.AppUtils;

/**
 * The video screen's name for the app helpers: the same size format, empty check and transfer
 * counter as AppUtils.
 */
public final class FileHelper extends AppUtils {
}
