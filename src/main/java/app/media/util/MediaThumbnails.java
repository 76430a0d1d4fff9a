/*
 * Produces bitmaps for media items: art embedded in an audio file, or a frame from a video, each
 * falling back to a bundled placeholder drawable. A positive requested size rescales the result to
 * that width through BitmapUtils.scaleBitmap, keeping the aspect ratio; zero or less keeps the
 * decoded size. The audio retriever is freed through release in a finally block before any
 * decoding.
 */
package app.media.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.quadevio.sdcardfilemanager.R;

public final class MediaThumbnails {
    public static Bitmap getMusicThumbnail(int requestedSize, Activity activity, String path) {
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            byte[] embeddedPicture;
            try {
                mediaMetadataRetriever.setDataSource(path);
                embeddedPicture = mediaMetadataRetriever.getEmbeddedPicture();
            } finally {
                // The retriever is released before decoding, since only the raw bytes are needed
                // from it, and also when reading fails.
                release(mediaMetadataRetriever);
            }
            // If the embedded bytes don't decode, decodeByteArray gives null and scaleBitmap
            // throws on it, so the catch below returns the placeholder. With no requested size,
            // the null is returned instead.
            if (embeddedPicture != null) {
                if (requestedSize > 0) {
                    return BitmapUtils.scaleBitmap(BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.length), requestedSize);
                }
                return BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.length);
            } else if (requestedSize > 0) {
                return BitmapUtils.scaleBitmap(BitmapUtils.loadResourceBitmap(activity, R.drawable.no_thumbnail_music), requestedSize);
            } else {
                return BitmapUtils.loadResourceBitmap(activity, R.drawable.no_thumbnail_music);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            if (requestedSize > 0) {
                return BitmapUtils.scaleBitmap(BitmapUtils.loadResourceBitmap(activity, R.drawable.no_thumbnail_music), requestedSize);
            } else {
                return BitmapUtils.loadResourceBitmap(activity, R.drawable.no_thumbnail_music);
            }
        }
    }

    /**
     * Works like getMusicThumbnail without scaling: undecodable art bytes give null, while missing
     * art or a read failure gives the placeholder.
     */
    public static Bitmap getMusicCover(Activity activity, String path) {
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            byte[] embeddedPicture;
            try {
                mediaMetadataRetriever.setDataSource(path);
                embeddedPicture = mediaMetadataRetriever.getEmbeddedPicture();
            } finally {
                release(mediaMetadataRetriever);
            }
            if (embeddedPicture != null) {
                return BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.length);
            }
            return BitmapUtils.loadResourceBitmap(activity, R.drawable.no_thumbnail_music);
        } catch (Exception exception) {
            exception.printStackTrace();
            return BitmapUtils.loadResourceBitmap(activity, R.drawable.no_thumbnail_music);
        }
    }

    /**
     * Frees the retriever's native resources; a failure to free them is only printed.
     */
    public static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static Bitmap getVideoThumbnail(int requestedSize, Activity activity, String path) {
        // FULL_SCREEN_KIND asks for a large frame. A null result, as when the file can't be read
        // as video, selects the placeholder. No exception is caught in this method.
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
        if (thumbnail != null) {
            if (requestedSize > 0) {
                return BitmapUtils.scaleBitmap(thumbnail, requestedSize);
            }
            return thumbnail;
        } else if (requestedSize > 0) {
            return BitmapUtils.scaleBitmap(BitmapUtils.loadResourceBitmap(activity, R.drawable.no_thumbnail_video), requestedSize);
        } else {
            return BitmapUtils.loadResourceBitmap(activity, R.drawable.no_thumbnail_video);
        }
    }
}
