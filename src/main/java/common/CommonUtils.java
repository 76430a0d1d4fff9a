package common;

import app.media.util.FileUtils;

/**
 * The name the main screen and the file lists give the app's helpers: every member is
 * FileUtils's (and AppUtils's), so the same checks, colours and transfer counter are read.
 */
public final class CommonUtils extends FileUtils {
}
