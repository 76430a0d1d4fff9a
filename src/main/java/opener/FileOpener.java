/*
 * Two static entry points. open picks a viewer from the MIME type that FileUtils gives. It shows
 * the photo or player dialog under its class name as tag, or hands any other type to FileActions.
 * copy walks a folder tree depth first and streams each file, adding every chunk written to
 * FileUtils.copiedBytes.
 */
package opener;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.media.util.FileUtils;
import app.permission.ui.MediaPlayerFragment;
import app.photo.PhotoBrowserDialogFragment;
import fileops.FileActions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens files in the app's own viewers, and copies files and folders for the copy and move
 * screens. A move copies here too: the screens delete the sources once the whole transfer is done.
 */
public final class FileOpener {

    /**
     * Images go to the photo viewer, videos and audio to the player screen, anything else to the
     * system's viewer for its type. A viewer already showing is not opened twice.
     */
    public static void open(FragmentActivity activity, FragmentManager fragmentManager, File file) {
        String mimeType = FileUtils.getMimeType(file);
        // Matched by prefix, so image/png or video/mp4 selects the viewer. getMimeType must not
        // return null here, or startsWith throws.
        if (mimeType.startsWith("image")) {
            if (fragmentManager.findFragmentByTag(PhotoBrowserDialogFragment.class.getSimpleName()) == null) {
                new PhotoBrowserDialogFragment(file).show(fragmentManager, PhotoBrowserDialogFragment.class.getSimpleName());
            }
        } else if (mimeType.startsWith("video") || mimeType.startsWith("audio")) {
            if (fragmentManager.findFragmentByTag(MediaPlayerFragment.class.getSimpleName()) == null) {
                new MediaPlayerFragment(file.getPath()).show(fragmentManager, MediaPlayerFragment.class.getSimpleName());
            }
        } else {
            FileActions.openFile(activity, file);
        }
    }

    /**
     * Copies the file, or the folder with everything in it, to target. Every byte written is
     * added to the transfer counter FileUtils.copiedBytes, which the progress display reads.
     */
    public static void copy(File source, File target) throws IOException {
        if (source.isDirectory()) {
            // An existing target folder is reused, so copying into it merges with what is there. A
            // file of the same name inside is overwritten by FileOutputStream.
            if (!target.exists() && !target.mkdirs()) {
                throw new IOException("Cannot create folder " + target.getPath());
            }
            // listFiles gives null for a folder it cannot read, and such a folder is copied as an
            // empty folder without error.
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) {
                    copy(child, new File(target, child.getName()));
                }
            }
            return;
        }
        // Example: a 150000 byte file may be read in chunks of 65536, 65536 and 18928 bytes, and
        // copiedBytes grows by each chunk.
        byte[] buffer = new byte[64 * 1024];
        // An IOException mid-copy ends the copy with the target partly written. Try-with-resources
        // still closes both streams.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
                // The counter is only added to here and never reset. The caller must zero it
                // before a transfer for the progress to start from 0.
                FileUtils.copiedBytes += count;
            }
        }
    }
}
