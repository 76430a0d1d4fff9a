/*
 * Stand-in for the phone's media metadata retriever, under Robolectric (registered in robolectric.properties,
 * for the start command and the tests): Robolectric's retriever, which knows only what it is told, and besides
 * it a file's playing time (METADATA_KEY_DURATION) read from the file's header, as a phone's retriever reads
 * it, with the MediaStore stand-in's reader.
 */
package device;

import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

@Implements(MediaMetadataRetriever.class)
public class MetadataRetrieverShadow extends ShadowMediaMetadataRetriever {
    private File file;

    @Implementation
    @Override
    protected void setDataSource(String path) {
        file = new File(path);
        super.setDataSource(path);
    }

    @Implementation
    @Override
    protected String extractMetadata(int key) {
        String told = super.extractMetadata(key);
        // Only the duration is read from the file; other keys give null unless told, where a phone
        // reads them from the file.
        long duration = told == null && key == MediaMetadataRetriever.METADATA_KEY_DURATION && file != null ? MediaStoreProvider.duration(file) : 0;
        return duration > 0 ? String.valueOf(duration) : told;
    }
}
