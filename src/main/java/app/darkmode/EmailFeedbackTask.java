/*
 * Looks up a feedback email address from two JSON sources and opens an email composer pre-filled
 * with app and device details. run() fetches both responses on the calling thread, then posts the
 * rest to the UI thread. There it shows an error in the MessageDialog when both responses are null
 * or no address is read. Otherwise it dismisses the dialog and starts a chooser for a SENDTO
 * mailto intent. The fragment's activity supplies the context, resources and system services for
 * each step, and the dialog is where failures are reported.
 */
package app.darkmode;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import androidx.activity.FileIconUtils;
import androidx.fragment.app.FragmentActivity;

import com.quadevio.sdcardfilemanager.R;

import app.popup.MessageDialog;
import common.AppUtils;
import fileops.ImageLoader;
import app.media.util.AppLabelUtils;
import app.media.util.FileUtils;

import java.io.File;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable holding the settings fragment, whose activity provides context and resources, and the
 * dialog the outcome is shown in; both fields are final and set once by the constructor.
 */
public final class EmailFeedbackTask implements Runnable
{
    public final SettingsFragment fragment;
    public final MessageDialog dialog;

    public EmailFeedbackTask(SettingsFragment fragment, MessageDialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * The two fetches run on whatever thread calls run(); only the result handling is posted with
     * runOnUiThread, which Android requires for the dialog and startActivity calls.
     */
    public final void run()
    {
        // Both sources are always fetched, even when the first one answers. The second is used
        // only when the first returns null or has no address.
        final JSONObject primaryInfo = ImageLoader.fetchJson(fragment.activity, new String(Base64.decode("aHR0cHM6Ly9zYWdhY2lvcy5jb20vYXBpL2dldF9kZXZfaW5mbw==", 0)));
        // Each source address is kept as Base64 text and decoded with flag 0 (Base64.DEFAULT) into
        // a String just before its fetch.
        final JSONObject secondaryInfo = ImageLoader.fetchJson(fragment.activity, new String(Base64.decode("aHR0cHM6Ly9kZXNhLm1vYmkvYXBpL2dldF9kZXZfaW5mbw==", 0)));
        fragment.activity.runOnUiThread(new Runnable()
        {
            public final void run()
            {
                String email = null;
                // A connection error is shown only when both fetches gave null; one non-null
                // response is enough to go on.
                if ((primaryInfo == null) && (secondaryInfo == null))
                {
                    dialog.showCloseMessage(fragment.activity.getString(R.string.error_connect));
                }
                else
                {
                    try
                    {
                        // The first response is used when it has an "email" key; otherwise the
                        // second is asked, and where it has none either, email stays null.
                        if (primaryInfo != null && primaryInfo.has("email"))
                        {
                            email = primaryInfo.getString("email");
                        }
                        else if (secondaryInfo != null)
                        {
                            email = secondaryInfo.getString("email");
                        }
                    }
                    catch (JSONException e)
                    {
                        // getString throws JSONException when the secondary response lacks the
                        // key; the catch leaves email null, so the general error below is shown
                        // instead.
                        e.printStackTrace();
                    }
                    if (email != null)
                    {
                        // The dialog is dismissed before the intent is built, so a failure to
                        // start the chooser is reported by toast rather than in the dialog.
                        dialog.dismiss();

                        FragmentActivity activity = fragment.activity;
                        // A SENDTO intent with a bare mailto: URI targets email apps; the
                        // recipient goes in EXTRA_EMAIL as a one-element array and the subject is
                        // the app label.
                        Intent intent = new Intent("android.intent.action.SENDTO");
                        intent.setData(Uri.parse("mailto:"));
                        intent.putExtra("android.intent.extra.EMAIL", new String[]{email});
                        intent.putExtra("android.intent.extra.SUBJECT", AppLabelUtils.getAppLabel(activity));
                        // MemoryInfo is filled here and read later for the total and available RAM
                        // in slots 12 and 13.
                        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                        ((ActivityManager) activity.getSystemService("activity")).getMemoryInfo(memoryInfo);
                        String template = activity.getString(R.string.contact_us_default_text);

                        // Device details filled into the feedback template
                        Object[] details = new Object[14];
                        // The 14 slots feed String.format in order, so slot i fills the template's
                        // i-th plain placeholder; a template asking for more arguments than these
                        // makes format throw.
                        details[0] = activity.getPackageName();
                        String versionName;
                        try
                        {
                            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                        }
                        catch (PackageManager.NameNotFoundException e)
                        {
                            e.printStackTrace();
                            // Missing package info leaves an empty version name instead of
                            // stopping the email.
                            versionName = "";
                        }
                        details[1] = versionName;
                        int versionCode;
                        try
                        {
                            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                        }
                        catch (PackageManager.NameNotFoundException e)
                        {
                            e.printStackTrace();
                            // Falls back to version code 1 when the package can't be found; the
                            // code is then turned into text in slot 2 like the other numeric
                            // slots.
                            versionCode = 1;
                        }
                        details[2] = versionCode + "";
                        details[3] = "Android " + Build.VERSION.RELEASE;
                        details[4] = "" + Build.VERSION.SDK_INT;
                        details[5] = Build.BRAND;
                        details[6] = Build.MODEL;
                        // getRealSize is called twice into separate Points; x from the first and y
                        // from the second form slot 7, so 1080 and 2400 give "1080/2400".
                        Point widthPoint = new Point();
                        activity.getWindowManager().getDefaultDisplay().getRealSize(widthPoint);
                        int width = widthPoint.x;
                        Point heightPoint = new Point();
                        activity.getWindowManager().getDefaultDisplay().getRealSize(heightPoint);
                        details[7] = width + "/" + heightPoint.y;
                        details[8] = "" + activity.getResources().getDisplayMetrics().density;
                        // Slot 9 is the display name of the default language and slot 10 the
                        // locale's code, e.g. English and en_US for a US English locale.
                        details[9] = Locale.getDefault().getDisplayLanguage();
                        details[10] = Locale.getDefault().toString();
                        // Slots 11 to 13 are human-readable sizes from AppUtils.formatFileSize:
                        // free space on the external storage path, then total and available RAM.
                        details[11] = AppUtils.formatFileSize(new File(FileUtils.getExternalStoragePath()).getFreeSpace());
                        details[12] = AppUtils.formatFileSize(memoryInfo.totalMem);
                        details[13] = AppUtils.formatFileSize(memoryInfo.availMem);
                        intent.putExtra("android.intent.extra.TEXT", String.format(template, details));
                        try
                        {
                            // The chooser title is the send_email_to_s string with the address put
                            // in through String.format.
                            activity.startActivity(Intent.createChooser(intent,
                                    String.format(activity.getString(R.string.send_email_to_s), email)));
                        }
                        catch (ActivityNotFoundException e)
                        {
                            // Shown when no app can handle the intent; any other failure from
                            // startActivity falls to the general error toast below.
                            FileIconUtils.showShortToast(activity, "No mail app found!");
                        }
                        catch (Exception e)
                        {
                            FileIconUtils.showLongToast(activity, activity.getString(R.string.error_general));
                        }
                    }
                    else
                    {
                        // Reached when a response existed but no address was read from it.
                        dialog.showCloseMessage(fragment.activity.getString(R.string.error_general));
                    }
                }
            }
        });
    }
}
