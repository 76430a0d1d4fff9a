/*
 * A mutable holder whose selection starts cleared, with selected false and selectedOrder 0 until
 * they are set.
 */
package model;

import java.io.File;

/**
 * One image of the image grid and viewer: the file, its MediaStore id (the thumbnail key), and
 * its place in the selection (1-based, 0 when not selected).
 */
public class FileEntry {

    public File file;
    public String name;
    public boolean selected;
    /**
     * Example: the third image picked holds 3.
     */
    public int selectedOrder;

    public FileEntry(File file, String name) {
        this.file = file;
        this.name = name;
    }
}
