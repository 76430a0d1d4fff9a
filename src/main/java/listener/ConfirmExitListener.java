/*
 * Finishes MainActivity on click and leaves the CONFIRM_EXIT preference untouched, unlike the
 * "don't show again" button.
 */
package listener;

import android.view.View;

import com.quadevio.sdcardfilemanager.MainActivity;

/**
 * OK of the exit confirmation: leaves the app.
 */
public final class ConfirmExitListener implements View.OnClickListener {

    public final MainActivity activity;

    public ConfirmExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
