/*
 * Single-method callback that delivers one File result to the caller.
 */
package app.listener;

import java.io.File;

/**
 * Receives the file a step produced: a chosen folder, a created or renamed file.
 */
public interface FileCallback {

    void onFileSelected(File file);
}
