/*
 * A mutable track holder. The constructor sets the file and its metadata, while highlighted,
 * selected and selectionOrder start as false, false and 0.
 */
package model;

import java.io.File;

/**
 * One track of the music list: the file, its MediaStore id, duration in milliseconds, title and
 * artist; highlighted marks the current track, selectionOrder its place in the selection
 * (1-based, 0 when not selected).
 */
public class MediaItem {

    public File file;
    public String id;
    /**
     * Example: 215000 is 3 minutes 35 seconds.
     */
    public long duration;
    public String title;
    public String artist;
    public boolean highlighted;
    public boolean selected;
    public int selectionOrder;

    public MediaItem(File file, String id, long duration, String title, String artist) {
        this.file = file;
        this.id = id;
        this.duration = duration;
        this.title = title;
        this.artist = artist;
    }
}
