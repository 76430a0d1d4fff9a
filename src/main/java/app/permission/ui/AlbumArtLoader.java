/*
 * Fetches the cover image for the fragment's media path off the main thread, then hands the bitmap
 * to the UI thread to show it in the given image view.
 */
package app.permission.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.media.util.MediaThumbnails;

public final class AlbumArtLoader implements Runnable {
    public final MediaPlayerFragment fragment;
    public final ImageView imageView;

    public AlbumArtLoader(MediaPlayerFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        Bitmap bitmap =
                MediaThumbnails.getMusicCover(fragment.activity, fragment.videoPath);

        // Views may only be touched on the UI thread, so the result is posted there; the view is
        // made visible before the bitmap is set.
        fragment.activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImageBitmap(bitmap);
                    }
                });
    }
}
