/*
 * Runs on the thread that PhotoBrowserDialogFragment starts for non-GIF files, reading that
 * fragment's file, activity and imageView fields.
 */
package app.photo;

import android.graphics.Bitmap;

import com.quadevio.sdcardfilemanager.R;

import app.media.util.BitmapUtils;
import app.media.util.ScreenUtils;

/**
 * Decodes the photo off the UI thread and shows it when done.
 */
public final class BitmapLoadTask implements Runnable
{
    public final PhotoBrowserDialogFragment fragment;

    public BitmapLoadTask(final PhotoBrowserDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final PhotoBrowserDialogFragment fragment = this.fragment;
        // Scales to the screen size; the fragment's activity must already be set, which
        // onCreateDialog does before starting the thread.
        final Bitmap scaledBitmap = BitmapUtils.loadScaledBitmap(fragment.file.getPath(), ScreenUtils.getScreenSize(fragment.activity));
        // Views may only be touched on the UI thread, so the result is posted there; a null bitmap
        // shows the error drawable instead.
        fragment.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                final PhotoBrowserDialogFragment fragment = BitmapLoadTask.this.fragment;
                if (scaledBitmap != null) {
                    fragment.imageView.setImageBitmap(scaledBitmap);
                }
                else {
                    fragment.imageView.setImageResource(R.drawable.img_error);
                }
            }
        });
    }
}
