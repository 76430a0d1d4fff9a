package common;

import app.media.util.FileUtils;

/**
 * The folder picker's name for the storage helpers of FileUtils.
 */
public final class StorageUtils extends FileUtils {
}
