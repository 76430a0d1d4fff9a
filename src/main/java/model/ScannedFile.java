/*
 * Pairs a File with its MediaStore id kept as a string. Both fields are public and mutable.
 */
package model;

import java.io.File;

/**
 * A file found by a MediaStore scan, with its MediaStore id.
 */
public class ScannedFile {

    public File file;
    public String mediaId;

    public ScannedFile(File file, String mediaId) {
        this.file = file;
        this.mediaId = mediaId;
    }
}
