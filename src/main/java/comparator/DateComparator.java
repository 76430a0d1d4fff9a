/*
 * A File comparator for list sorting: the directory test splits groups, then within folders and
 * files alike second.lastModified() is compared to first's, so larger times sort earlier.
 */
package comparator;

import java.io.File;
import java.util.Comparator;

/**
 * Folders first, then the most recently modified first.
 */
public final class DateComparator implements Comparator<File> {
    @Override
    public int compare(File first, File second) {
        if (first.isDirectory() != second.isDirectory()) {
            return first.isDirectory() ? -1 : 1;
        }
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
