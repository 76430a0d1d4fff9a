package app.permission.ui;

import android.view.View;

import androidx.activity.ClickUtils;

public final class PermissionRequestClickListener implements View.OnClickListener {
    
    public final PermissionDialogFragment dialogFragment;
    
    public PermissionRequestClickListener(PermissionDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }
    
    @Override
    public final void onClick(View v) {
        ClickUtils.preventDoubleClick(v);
        dialogFragment.requestPermissions(dialogFragment.permissions, 1);
        // The time is stamped after the request starts. onResume treats a result within 200 ms as a
        // denial with no prompt and opens app settings.
        dialogFragment.lastSettingsOpenTime = System.currentTimeMillis();
    }
}
