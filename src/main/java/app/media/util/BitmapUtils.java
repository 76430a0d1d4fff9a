/*
 * Decodes images into bitmaps: a file path is first measured, then decoded with subsampling and
 * turned upright from its EXIF orientation; resources are decoded at their native pixel size; and
 * any bitmap can be rescaled to a given width with its aspect ratio kept.
 */
package app.media.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public final class BitmapUtils {
    public static Bitmap loadScaledBitmap(String path, int maxSize) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the width and height into options and allocates no pixel
            // memory; a file that can't be read as an image leaves them at -1, which ends in null.
            options.inJustDecodeBounds = true;
            options.inInputShareable = true;
            options.inPurgeable = true;
            BitmapFactory.decodeFile(path, options);
            int longestSide = options.outWidth;
            if (longestSide != -1) {
                int height = options.outHeight;
                if (height != -1) {
                    int rotation = 0;
                    if (height > longestSide) {
                        longestSide = height;
                    }
                    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                    // The sample factor is a whole number taken from the longer side: 4000x3000
                    // with maxSize 1000 gives 4, decoding about 1000x750. A maxSize of 0 throws
                    // ArithmeticException, which the catch turns into null.
                    decodeOptions.inSampleSize = longestSide / maxSize;
                    Bitmap bitmap = BitmapFactory.decodeFile(path, decodeOptions);
                    ExifInterface exifInterface = null;
                    try {
                        exifInterface = new ExifInterface(path);
                    } catch (IOException ignored) {
                    }
                    // Rotate according to the EXIF orientation tag
                    if (exifInterface == null) {
                        rotation = 0;
                    } else {
                        int orientation = exifInterface.getAttributeInt("Orientation", -1);
                        // Only the three rotation values set an angle; other orientation values,
                        // mirrored ones included, leave 0, so the bitmap is returned as decoded.
                        if (orientation != -1) {
                            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                                rotation = 180;
                            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                                rotation = 90;
                            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                                rotation = 270;
                            }
                        }
                    }
                    if (rotation == 0) {
                        return bitmap;
                    }
                    Matrix matrix = new Matrix();
                    matrix.postRotate((float) rotation);
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    // The unrotated bitmap is recycled because only the rotated copy is returned.
                    bitmap.recycle();
                    return rotatedBitmap;
                }
            }
            return null;
        } catch (Exception | OutOfMemoryError exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public static Bitmap loadResourceBitmap(Activity activity, int resourceId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        return BitmapFactory.decodeResource(activity.getResources(), resourceId, options);
    }

    public static Bitmap scaleBitmap(Bitmap source, int targetWidth) {
        int width = source.getWidth();
        // The height keeps the aspect ratio and is truncated: 1200x800 scaled to width 300 gives
        // 800*300/1200 = 200. Filtering is off.
        return Bitmap.createScaledBitmap(source, targetWidth, (int) ((float) source.getHeight() * targetWidth / width), false);
    }
}
