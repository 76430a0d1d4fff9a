/*
 * A File comparator in three steps: the directory test splits groups, folders sort by case-blind
 * name, and files by length with second's compared first, so a 500-byte file precedes a 20-byte
 * one.
 */
package comparator;

import java.io.File;
import java.util.Comparator;

/**
 * Folders first, then the largest file first. Folders keep name order among themselves, since
 * their own length says nothing about their content.
 */
public final class SizeComparator implements Comparator<File> {
    @Override
    public int compare(File first, File second) {
        if (first.isDirectory() != second.isDirectory()) {
            return first.isDirectory() ? -1 : 1;
        }
        if (first.isDirectory()) {
            return first.getName().compareToIgnoreCase(second.getName());
        }
        return Long.compare(second.length(), first.length());
    }
}
