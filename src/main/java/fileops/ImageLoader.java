/*
 * Static helpers that fill image views from work done on new threads and posted back with
 * runOnUiThread. The three thumbnail kinds share one LRU cache and one tag check. loadThumbnail
 * builds a key from kind, size and the caller's key, tags the view with it, and shows a worker's
 * result only while the tag still matches. Drawable resources can be set at once or fetched on a
 * thread. The class also holds a percent helper and a blocking JSON fetch.
 */
package fileops;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.util.LruCache;
import android.widget.ImageView;

import org.json.JSONObject;

import app.media.util.BitmapUtils;
import app.media.util.MediaThumbnails;

import com.quadevio.sdcardfilemanager.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads pictures into image views off the UI thread: thumbnails of images, videos and audio art
 * (kept in a memory cache by key), drawables, and the JSON of a web address.
 */
public final class ImageLoader {

    /**
     * The kind is part of the cache key, so an image and a video with the same caller key and size
     * never share a cached thumbnail.
     */
    private static final int KIND_IMAGE = 1;
    private static final int KIND_VIDEO = 2;
    private static final int KIND_AUDIO = 3;

    /** Thumbnails by kind, size and the caller's key; at most 8 MB of pixels. */
    private static final LruCache<String, Bitmap> THUMBNAILS = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            // Entries are sized by pixel bytes, so the 8 MB limit counts memory. One 256 by 256
            // ARGB_8888 thumbnail takes 262144 bytes, and 32 of them fill the cache before the
            // least recently used one is evicted.
            return bitmap.getByteCount();
        }
    };

    public static void loadImageThumbnail(Activity activity, int size, String key, String path, ImageView imageView) {
        loadThumbnail(activity, KIND_IMAGE, size, key, path, imageView);
    }

    public static void loadVideoThumbnail(Activity activity, int size, String key, String path, ImageView imageView) {
        loadThumbnail(activity, KIND_VIDEO, size, key, path, imageView);
    }

    public static void loadAudioThumbnail(Activity activity, int size, String key, String path, ImageView imageView) {
        loadThumbnail(activity, KIND_AUDIO, size, key, path, imageView);
    }

    /**
     * A cached thumbnail is shown at once; otherwise the view is cleared and the thumbnail made
     * on a worker thread. The view is tagged with the request, so a recycled row shows only the
     * picture it last asked for.
     */
    private static void loadThumbnail(final Activity activity, final int kind, final int size, String key,
                                      final String path, final ImageView imageView) {
        // Example: kind 2, size 120 and key "57" give "2:120:57". The same file asked for at
        // another size is a separate entry and a separate decode.
        final String cacheKey = kind + ":" + size + ":" + key;
        imageView.setTag(cacheKey);
        Bitmap cached = THUMBNAILS.get(cacheKey);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // Cleared before the worker starts, so a recycled view does not keep showing the previous
        // row's picture while this one loads.
        imageView.setImageDrawable(null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    if (kind == KIND_IMAGE) {
                        // Image files are decoded already scaled toward size, then cropped from
                        // the center to a size by size square. A null decode leaves bitmap null.
                        Bitmap scaled = BitmapUtils.loadScaledBitmap(path, size);
                        if (scaled != null) {
                            bitmap = ThumbnailUtils.extractThumbnail(scaled, size, size);
                        }
                    } else if (kind == KIND_VIDEO) {
                        bitmap = MediaThumbnails.getVideoThumbnail(size, activity, path);
                    } else {
                        bitmap = MediaThumbnails.getMusicThumbnail(size, activity, path);
                    }
                } catch (Exception | OutOfMemoryError e) {
                    // OutOfMemoryError is caught along with exceptions. A file too large to decode
                    // ends with the fallback drawable instead of stopping the thread.
                    e.printStackTrace();
                }
                // Failures are not cached, so a later request for the same key tries the decode
                // again.
                if (bitmap != null) {
                    THUMBNAILS.put(cacheKey, bitmap);
                }
                final Bitmap result = bitmap;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A stale result was still put in the cache above. Only its display is
                        // skipped, because the view has since been tagged for another request.
                        if (!cacheKey.equals(imageView.getTag())) {
                            return;
                        }
                        if (result != null) {
                            imageView.setImageBitmap(result);
                        } else {
                            imageView.setImageResource(R.drawable.ic_thumb_fallback);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Shows a drawable resource: at once, or loaded on a worker thread when inBackground is set.
     */
    public static void loadResource(final Activity activity, final int resId, final ImageView imageView, boolean inBackground) {
        // Without inBackground the resource is set on the calling thread, which must then be the
        // UI thread. The background path sets no tag, so a view reused before the drawable arrives
        // still receives it.
        if (!inBackground) {
            imageView.setImageResource(resId);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Drawable drawable = activity.getDrawable(resId);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageDrawable(drawable);
                    }
                });
            }
        }).start();
    }

    /**
     * Whole percent of total that part makes, e.g. 25 of 200 gives 12; 0 when total is 0.
     */
    public static int computePercent(long total, long part) {
        // part * 100 is computed as a long before dividing, so large byte counts do not overflow
        // int. The cast then truncates: 1 of 3 gives 33. A total of zero or below gives 0.
        return total > 0 ? (int) (part * 100 / total) : 0;
    }

    /**
     * HTTP GET of the address; the body parsed as a JSON object, or null on any failure (no
     * network, a status other than 200, a body that is not a JSON object).
     */
    public static JSONObject fetchJson(Activity activity, String address) {
        HttpURLConnection connection = null;
        try {
            // The call blocks for up to the connect and read timeouts of 15 seconds each. Android
            // rejects network calls on its main thread, so callers must run this on a worker.
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            StringBuilder body = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                String line;
                // Lines are appended without their line breaks. JSON needs none between tokens, so
                // parsing is unaffected.
                while ((line = reader.readLine()) != null) {
                    body.append(line);
                }
            }
            return new JSONObject(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // disconnect runs on every path, including the early return for a status other than
            // 200 and every failure.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
