/*
 * A mutable row holder. The constructor sets the file, key, texts and row kind, while selected
 * starts false and count starts 0 until set by its user.
 */
package model;

import java.io.File;

/**
 * One row of the duplicate files list: a group header (isCopy false, count = copies in the
 * group) or one copy of it (isCopy true), with its MediaStore id as thumbnail key, a title and a
 * subtitle.
 */
public class DuplicateItem {

    public File file;
    public String cacheKey;
    public String title;
    public String subtitle;
    public boolean isCopy;
    public boolean selected;
    /**
     * Meaningful on header rows; a copy row keeps the default 0 unless it is set.
     */
    public int count;

    public DuplicateItem(File file, String cacheKey, String title, String subtitle, boolean isCopy) {
        this.file = file;
        this.cacheKey = cacheKey;
        this.title = title;
        this.subtitle = subtitle;
        this.isCopy = isCopy;
    }
}
