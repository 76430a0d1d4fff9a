/*
 * Click listener that opens one file with a MIME type fixed by the caller, so a text viewer can be
 * forced on any file. It relaxes the file-URI StrictMode check on Android N and later and sends
 * ACTION_VIEW via startActivityForResult. If no app can handle the intent, it shows a message
 * dialog.
 */
package fileops;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.popup.MessageDialog;

import com.quadevio.sdcardfilemanager.R;

import java.io.File;

public final class OpenFileListener implements View.OnClickListener {

    public final File file;
    public final String mimeType;
    public final Activity activity;

    public OpenFileListener(File file, String mimeType, FragmentActivity activity) {
        this.file = file;
        this.mimeType = mimeType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Allow file:// URIs to be passed to other apps on Android N and later
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Reflection is needed because the method is outside the public SDK. Any failure
                // is printed and the open still goes ahead.
                StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + file.getPath()), mimeType);
        try {
            // Request code 2 is what the activity's onActivityResult will receive for this launch.
            activity.startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            MessageDialog messageDialog = new MessageDialog(activity);
            messageDialog.show();
            messageDialog.setMessageAndClose(activity.getString(R.string.cannot_open_file), activity.getString(R.string.ok));
        }
    }
}
