package app.permission.ui;

import android.view.View;

import androidx.activity.a0_2;
import androidx.fragment.app.t_2;

public final class PermissionRequestClickListener implements View.OnClickListener {
    
    public final PermissionDialogFragment dialogFragment;
    
    public PermissionRequestClickListener(PermissionDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }
    
    @Override
    public final void onClick(View v) {
        a0_2.g(v);
        PermissionDialogFragment fragment = this.dialogFragment;
        String[] permissions = fragment.permissions;
        if (fragment.z == null) {
            throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
        }
        t_2 fragmentManager = fragment.N();
        if (fragmentManager.v != null) {
            // Remember the requesting fragment and launch the permission request
            t_2.k_2 launchInfo = new t_2.k_2(fragment.l, 1);
            fragmentManager.w.addLast(launchInfo);
            fragmentManager.v.o(permissions);
        } else {
            fragmentManager.n.getClass();
        }
        // The time is stamped after the request starts. c0 treats a result within 200 ms as a
        // denial with no prompt and opens app settings.
        fragment.lastSettingsOpenTime = System.currentTimeMillis();
    }
}
