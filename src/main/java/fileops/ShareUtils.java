package fileops;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;

import app.media.util.FileUtils;

import com.quadevio.sdcardfilemanager.R;

import java.io.File;

/**
 * Offers a file to other apps through the system share sheet.
 */
public final class ShareUtils {

    public static void shareFile(Activity activity, File file) {
        // Allow file:// URIs to be passed to other apps on Android N and later, as FileActions
        // does when it opens a file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // Called by reflection, so a platform without this method throws here. That
                // exception is only logged, and the share is still attempted.
                StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(FileUtils.getMimeType(file));
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
        } catch (ActivityNotFoundException e) {
            // With no app able to take the chooser, the exception is logged and nothing is shown.
            e.printStackTrace();
        }
    }
}
