/*
 * Plain mutable data for one file list row. The constructor sets everything except selected and
 * highlighted, which start false and are changed directly through the public fields.
 */
package app.model;

import java.io.File;

/**
 * One row of a file list: the file, its shown name, an info line (size or child count), a time
 * line, and the row's selection state. bold marks the header row of the folder itself.
 */
public class FileItem {

    public int childCount;
    public File file;
    public String name;
    public String info;
    public String time;
    public boolean bold;
    public boolean selected;
    public boolean highlighted;

    public FileItem(int childCount, File file, String name, String info, String time, boolean bold) {
        this.childCount = childCount;
        this.file = file;
        this.name = name;
        this.info = info;
        this.time = time;
        this.bold = bold;
    }
}
