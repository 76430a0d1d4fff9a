/*
 * Runs off the UI thread. It decodes the entry's file as a bitmap scaled against the owner
 * activity's screen width, then posts to the UI thread to show it, or a fixed drawable when
 * decoding returns null.
 */
package app.files;

import android.graphics.Bitmap;

import app.media.util.BitmapUtils;
import app.media.util.ScreenUtils;
import com.flashsdk.view.PinchImageView;
import model.FileEntry;

/**
 * Runnable that loads a scaled bitmap for a file entry and shows it in the image view.
 */
public final class ThumbnailLoader implements Runnable {

    public final FileEntry item;
    public final FileItemAdapter owner;
    public final PinchImageView imageView;

    public ThumbnailLoader(final FileItemAdapter owner, final FileEntry item, final PinchImageView imageView) {
        this.owner = owner;
        this.item = item;
        this.imageView = imageView;
    }

    @Override
    public final void run() {

        final String path = item.file.getPath();

        // Decoding happens here on the worker thread. The view may only be changed on the UI
        // thread, which is why the result is posted through runOnUiThread.
        final Bitmap scaled = BitmapUtils.loadScaledBitmap(path, ScreenUtils.getScreenWidth(owner.activity));

        // Post result to UI thread
        owner.activity.runOnUiThread(new Runnable() {
            @Override public final void run() {
                // A null bitmap from BitmapUtils falls back to the fixed drawable.
                if (scaled != null) {
                    imageView.setImageBitmap(scaled);
                } else {
                    imageView.setImageResource(2131230907);
                }
            }
        });
    }
}
