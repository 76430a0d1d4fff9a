/*
 * Data for one video list row. The constructor sets the file, key and duration, while selected and
 * selectionIndex start at false and 0 until callers change them.
 */
package app.model;

import java.io.File;

/**
 * One video of the video list: the file, its MediaStore id (the thumbnail key), its duration in
 * milliseconds, and its place in the selection (1-based, 0 when not selected).
 */
public class VideoItem {

    public File file;
    public String thumbnailKey;
    public long duration;
    public boolean selected;
    public int selectionIndex;

    public VideoItem(File file, String thumbnailKey, long duration) {
        this.file = file;
        this.thumbnailKey = thumbnailKey;
        this.duration = duration;
    }
}
