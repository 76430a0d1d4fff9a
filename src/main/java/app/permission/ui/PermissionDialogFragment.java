/*
 * Shows a full-screen dialog that asks for the runtime permissions in permissions, with an
 * optional message. The Allow button, through PermissionRequestClickListener, requests them with
 * code 1 and stamps lastSettingsOpenTime. Whether they were granted is decided in
 * onRequestPermissionsResult and again on each onResume. onResume also treats a resume within 200
 * ms of that stamp as a denial without a prompt: it opens the app's settings page and sets
 * awaitingSettings so the next resume checks again. Either path sets permissionGranted and
 * dismisses, and onDismiss navigates only when that flag is set.
 */
package app.permission.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import actionsheet.NoOpClickListener;
import app.media.util.DialogFactory;
import com.quadevio.sdcardfilemanager.R;
import app.media.util.FileUtils;
import androidx.core.content.ContextCompat;
import fileops.ThemeStyler;
import home.PermissionsHandler;
import ui.toolbar.ToolbarHelper;

public final class PermissionDialogFragment extends DialogFragment {
    
    public String message;
    public final boolean fromBackStack;
    public final String[] permissions;
    public final PermissionsHandler callback;
    /**
     * Stays zero until the first Allow click, so the 200 ms test in onResume fails before any
     * request is made.
     */
    public long lastSettingsOpenTime = 0L;
    /**
     * Set when app settings are opened; the next onResume clears it and dismisses if everything is
     * granted by then.
     */
    public boolean awaitingSettings = false;
    /**
     * Read by onDismiss; a dismissal without a grant skips navigation.
     */
    public boolean permissionGranted = false;
    public FragmentActivity activity;
    public Dialog dialog;
    public TextView titleText;
    public TextView contentText;
    public Button allowButton;
    
    /**
     * onDismiss reaches the home screen's listener through the callback. fromBackStack is always
     * false.
     */
    public PermissionDialogFragment(String message, String[] permissions, PermissionsHandler callback) {
        this.message = message;
        this.fromBackStack = false;
        this.permissions = permissions;
        this.callback = callback;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.permissionGranted) {
            this.callback.listener.onNavigate();
        }
        
        // super runs in both cases, after any navigation.
        super.onDismiss(dialog);
    }
    
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        this.activity = this.getActivity();
        this.dialog = DialogFactory.createFullScreenDialog(this.activity);
        this.dialog.setContentView(R.layout.dialog_request_permissions);
        this.dialog.setOnKeyListener(new PermissionBackKeyListener(this));
        this.dialog.show();
        this.titleText = (TextView) this.dialog.findViewById(R.id.tv_info_title);
        this.contentText = (TextView) this.dialog.findViewById(R.id.tv_info_content);
        this.allowButton = (Button) this.dialog.findViewById(R.id.bt_allow);
        ToolbarHelper.setupBackToolbar(this.activity, this.dialog.findViewById(R.id.header), new NoOpClickListener());
        ThemeStyler.styleBackgroundColor(activity, dialog.findViewById(R.id.layout_parent));
        ThemeStyler.styleTextColors(activity, titleText);
        ThemeStyler.styleTextColors(activity, contentText);
        ThemeStyler.styleButton(activity, allowButton);
        // An empty message leaves contentText as the layout defines it.
        if (!FileUtils.isEmpty(message)) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(message);
        }
        
        allowButton.setOnClickListener(new PermissionRequestClickListener(this));
        return this.dialog;
    }
    
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 1, the code PermissionRequestClickListener uses, is handled; any other code is
        // ignored.
        if (requestCode == 1) {
            boolean allGranted;
            // Every path through this labeled block assigns allGranted and then breaks out, so it
            // is set exactly once.
            check: {
                // Empty results mean the request was cancelled or interrupted: nothing was granted.
                if (grantResults.length == 0) {
                    allGranted = false;
                    break check;
                }
                // From API 34 the grant results are not read; each requested permission is queried
                // again, so the outcome reflects the current state.
                if (Build.VERSION.SDK_INT >= 34) {
                    String[] perms = permissions;
                    int count = perms.length;
                    
                    // Example: a denied READ_MEDIA_IMAGES with READ_MEDIA_VISUAL_USER_SELECTED
                    // granted skips the failure branch, while any other denied permission ends the
                    // check as not granted.
                    for (int i = 0; i < count; ++i) {
                        String it = perms[i];
                        // Partial access to images or videos counts as granted
                        if (ContextCompat.checkSelfPermission(this.activity, it) != PackageManager.PERMISSION_GRANTED && (!it.equals("android.permission.READ_MEDIA_VIDEO") || ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") != PackageManager.PERMISSION_GRANTED) && (!it.equals("android.permission.READ_MEDIA_IMAGES") || ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") != PackageManager.PERMISSION_GRANTED)) {
                            allGranted = false;
                            break check;
                        }
                        // Only permissions that passed are logged, at error level with tag b0; a
                        // partially granted media permission logs false.
                        StringBuilder line = (new StringBuilder("permission: ")).append(it).append(" - ");
                        boolean granted = ContextCompat.checkSelfPermission(this.activity, it) == PackageManager.PERMISSION_GRANTED;
                        line = line.append(granted);
                        Log.e("b0", line.toString());
                    }
                    
                    allGranted = true;
                    break check;
                }
                
                // Below API 34 the returned results decide.
                int[] results = grantResults;
                int count = results.length;
                
                // Any entry other than PERMISSION_GRANTED fails the check, so the results [0, -1]
                // give false.
                for (int i = 0; i < count; ++i) {
                    int it = results[i];
                    if (it != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break check;
                    }
                }
                
                allGranted = true;
            }
            
            // A failed check does nothing, which leaves the dialog open for another try.
            if (allGranted) {
                this.permissionGranted = true;
                this.dismiss();
            }
        }
    }
    
    @Override
    public final void onResume() {
        // Starts true, so an empty permissions array counts as all granted; the checks below use
        // the activity set by onCreateDialog.
        boolean allGranted = true;
        // Applies the same API 34 rule as the results handler, but to the stored permissions
        // array.
        if (Build.VERSION.SDK_INT >= 34) {
            String[] perms = this.permissions;
            int count = perms.length;
            
            for (int i = 0; i < count; ++i) {
                String perm = perms[i];
                // Partial access to images or videos counts as granted
                if (ContextCompat.checkSelfPermission(this.activity, perm) != PackageManager.PERMISSION_GRANTED && (!perm.equals("android.permission.READ_MEDIA_VIDEO") || ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") != PackageManager.PERMISSION_GRANTED) && (!perm.equals("android.permission.READ_MEDIA_IMAGES") || ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") != PackageManager.PERMISSION_GRANTED)) {
                    allGranted = false;
                    break;
                }
                StringBuilder line = (new StringBuilder("permission: ")).append(perm).append(" - ");
                boolean granted = ContextCompat.checkSelfPermission(this.activity, perm) == PackageManager.PERMISSION_GRANTED;
                line = line.append(granted);
                Log.e("b0", line.toString());
            }
        } else {
            String[] perms = permissions;
            int count = perms.length;
            
            for (int index = 0; index < count; ++index) {
                String perm = perms[index];
                // Below API 34 each permission must be fully granted; the first one that is not
                // stops the loop.
                if (ContextCompat.checkSelfPermission(this.activity, perm) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
        }
        
        // Only a return from the settings page dismisses here; an ordinary resume with everything
        // granted leaves the dialog open.
        if (this.awaitingSettings) {
            this.awaitingSettings = false;
            if (allGranted) {
                this.permissionGranted = true;
                this.dismiss();
            }
        }
        
        // A request that returns at once was denied without a prompt, so open the app settings instead
        if (!allGranted && System.currentTimeMillis() - this.lastSettingsOpenTime < 200L) {
            // Set before starting settings so that the resume on return runs the check above.
            this.awaitingSettings = true;
            Intent intent = (new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + this.activity.getPackageName())));
            intent.addCategory("android.intent.category.DEFAULT");
            // NEW_TASK launches the settings page as a separate task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        }
        
        // The parent onResume runs after these checks.
        super.onResume();
    }
}
