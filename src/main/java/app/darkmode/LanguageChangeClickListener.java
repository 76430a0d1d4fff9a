/*
 * Handles the change action of a LanguageDialogFragment opened without backEnabled. Picking the
 * language already in use only closes the dialog, and any other choice asks before saving and
 * restarting.
 */
package app.darkmode;

import android.view.View;

import androidx.activity.ClickUtils;

import com.quadevio.sdcardfilemanager.R;

import app.media.util.FileUtils;

import app.popup.MessageDialog;

public final class LanguageChangeClickListener implements View.OnClickListener {
    public final LanguageDialogFragment fragment;

    public LanguageChangeClickListener(LanguageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickUtils.preventDoubleClick(view);
        // Example: the current language is en and the fr row was tapped, so the codes differ and
        // the confirmation appears with ConfirmRestartClickListener attached.
        if (FileUtils.getLanguageCode(fragment.activity).equals(fragment.languageCode)) {
            fragment.dismiss();
        } else {
            MessageDialog dialog = new MessageDialog(fragment.activity);
            dialog.show();

            // The texts come from fragment.context, so they appear in the language just picked.
            dialog.showActionMessage(fragment.context.getString(R.string.confirm_restart_app),
                    fragment.context.getString(R.string.cancel),
                    fragment.context.getString(R.string.ok), new ConfirmRestartClickListener(fragment));
        }
    }
}
