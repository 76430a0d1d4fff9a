/*
 * Handles the confirm button of the delete-all dialog: it closes the dialog, shows the deleting
 * text in the row at index, then deletes the saved-location folder on a new thread through
 * DeleteFilesTask.
 */
package app.darkmode;

import android.view.View;

import com.quadevio.sdcardfilemanager.R;

import app.popup.MessageDialog;

public final class DeleteAllFilesClickListener implements View.OnClickListener {

    public final SettingsFragment fragment;
    public final MessageDialog dialog;
    /**
     * Adapter position of the delete-all row, captured when the dialog was opened.
     */
    public final int index;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        fragment.items.get(index).value = fragment.getString(R.string.deleting);
        fragment.adapter.notifyItemChanged(index);
        (new Thread(new DeleteFilesTask(this))).start();
    }

    public DeleteAllFilesClickListener(SettingsFragment fragment, MessageDialog dialog, int index) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.index = index;
    }
}
