/*
 * Builds a blurred copy of a music file's thumbnail as the background of the player dialog. It
 * fetches a thumbnail sized to half the screen width and blurs it with RenderScript's intrinsic
 * blur. Only the final step touches a view, and that step is posted to the UI thread, so run can
 * be called from a worker thread.
 */
package app.filebrowser;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.fragment.app.FragmentActivity;

import app.media.util.MediaThumbnails;
import app.media.util.ScreenUtils;
import model.MediaItem;

public final class BlurThumbnailTask implements Runnable {
    public final MusicPlayerDialog fragment;
    public final MediaItem item;

    public BlurThumbnailTask(MusicPlayerDialog fragment, MediaItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void run() {
        final FragmentActivity activity = fragment.activity;
        final String filePath = item.file.getPath();
        final Bitmap bitmap = MediaThumbnails.getMusicThumbnail(ScreenUtils.getScreenWidth(fragment.activity) / 2, activity, filePath);
        // The output bitmap matches the source's size and density and uses ARGB_8888, which fits
        // the four-byte U8_4 element the blur script is created with.
        final Bitmap blurred = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        blurred.setDensity(bitmap.getDensity());
        RenderScript renderScript = RenderScript.create(activity);
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation output = Allocation.createFromBitmap(renderScript, blurred);
        // RenderScript's intrinsic blur accepts radii up to 25, so 20 is close to its strongest
        // setting.
        blur.setRadius(20);
        blur.setInput(input);
        blur.forEach(output);
        output.copyTo(blurred);
        renderScript.destroy();
        fragment.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.views.backgroundImage.setImageBitmap(blurred);
            }
        });
    }
}
