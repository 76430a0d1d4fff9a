package paths;

import app.media.util.FileUtils;

/**
 * The storage scan's and the new-file dialog's name for the path helpers of FileUtils.
 */
public final class PathUtils extends FileUtils {
}
