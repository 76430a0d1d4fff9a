/*
 * Holds the activity and the message dialog.
 */
package network;

import android.app.Activity;
import android.view.View;

import app.popup.MessageDialog;

/**
 * OK of the "no internet" message that the premium tile shows when offline: closes the message.
 */
public final class NoInternetListener implements View.OnClickListener {

    public final Activity activity;
    public final MessageDialog messageDialog;

    public NoInternetListener(Activity activity, MessageDialog messageDialog) {
        this.activity = activity;
        this.messageDialog = messageDialog;
    }

    @Override
    public final void onClick(View view) {
        // Nothing else runs, so the user stays on the screen where the message appeared.
        messageDialog.dismiss();
    }
}
