/*
 * A File comparator for list sorting: within each group, folders included, compareToIgnoreCase
 * orders names, so "b.txt" and "B.TXT" compare equal.
 */
package comparator;

import java.io.File;
import java.util.Comparator;

/**
 * Folders first, then by name, ignoring case.
 */
public final class NameComparator implements Comparator<File> {
    @Override
    public int compare(File first, File second) {
        if (first.isDirectory() != second.isDirectory()) {
            return first.isDirectory() ? -1 : 1;
        }
        return first.getName().compareToIgnoreCase(second.getName());
    }
}
