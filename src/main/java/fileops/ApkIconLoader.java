/*
 * Loads an APK's icon for a list row. The constructor tags the image view with the key. run then
 * asks the package manager to parse the archive at path and load its icon. The icon, or the
 * default app icon when none comes back, is set on the UI thread only if the view still carries
 * the same key.
 */
package fileops;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Runnable that reads the app icon out of an APK file and shows it in the image view. A file the
 * package manager cannot read shows the system's default app icon.
 */
public final class ApkIconLoader implements Runnable {

    public final Activity activity;
    public final String key;
    public final String path;
    public final ImageView imageView;

    public ApkIconLoader(Activity activity, String key, String path, ImageView imageView) {
        this.activity = activity;
        this.key = key;
        this.path = path;
        this.imageView = imageView;
        // Tagged on the binding thread, so a row rebound to another file ignores this result.
        imageView.setTag(key);
    }

    @Override
    public void run() {
        PackageManager packageManager = activity.getPackageManager();
        Drawable icon = null;
        try {
            // getPackageArchiveInfo gives null for a file that is not a readable package. Both
            // info and its applicationInfo are checked, so such a file falls through with icon
            // still null.
            PackageInfo info = packageManager.getPackageArchiveInfo(path, 0);
            if (info != null && info.applicationInfo != null) {
                ApplicationInfo applicationInfo = info.applicationInfo;
                // The icon is read from the archive itself, which is not installed.
                applicationInfo.sourceDir = path;
                applicationInfo.publicSourceDir = path;
                icon = applicationInfo.loadIcon(packageManager);
            }
        } catch (Exception e) {
            // Any exception while parsing or loading is only logged. icon stays null, and the
            // default activity icon is shown instead.
            e.printStackTrace();
        }
        final Drawable result = icon != null ? icon : packageManager.getDefaultActivityIcon();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (key.equals(imageView.getTag())) {
                    imageView.setImageDrawable(result);
                }
            }
        });
    }
}
