/*
 * Reads a drawable resource's pixel dimensions without decoding its pixels, and returns 0 by 0 if
 * the decoder runs out of memory.
 */
package app.media.util;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.util.Size;

public final class ImageSizeUtils {
    public static Size getResourceSize(Activity activity, int resourceId) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With scaling off, the size is the resource's own pixels, not adjusted for screen
            // density.
            options.inScaled = false;
            options.inJustDecodeBounds = true;
            options.inInputShareable = true;
            options.inPurgeable = true;
            BitmapFactory.decodeResource(activity.getResources(), resourceId, options);
            return new Size(options.outWidth, options.outHeight);
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            return new Size(0, 0);
        }
    }
}
