/*
 * Holds one album row. The constructor sets every field, including whether the row starts
 * selected, and all fields stay public and mutable.
 */
package model;

import java.io.File;

/**
 * One album (media folder) of the folder picker: its name, the path or key it filters by, its
 * newest file with that file's MediaStore id as thumbnail key, the number of files and the time
 * line.
 */
public class FolderItem {

    public String name;
    public String path;
    public File file;
    public String thumbnailKey;
    public int itemCount;
    /**
     * Kept as a ready-made display string, not a timestamp, so it cannot be compared as a time
     * value.
     */
    public String time;
    public boolean selected;

    public FolderItem(String path, String name, File file, String thumbnailKey, int itemCount, String time, boolean selected) {
        this.name = name;
        this.path = path;
        this.file = file;
        this.thumbnailKey = thumbnailKey;
        this.itemCount = itemCount;
        this.time = time;
        this.selected = selected;
    }
}
