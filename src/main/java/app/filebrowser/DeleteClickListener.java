/*
 * Opens a confirmation dialog before deleting one list entry, and carries the position captured at
 * construction to DeleteConfirmListener, which removes the item only if the user confirms.
 */
package app.filebrowser;

import android.view.View;

import app.popup.MessageDialog;

import com.quadevio.sdcardfilemanager.R;

public final class DeleteClickListener implements View.OnClickListener {
    public final VideoFragment fragment;
    public final int position;
    /**
     * position is the adapter index of the item to delete, fixed when the long-press menu is
     * built.
     */
    public DeleteClickListener(VideoFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        MessageDialog dialog = new MessageDialog(fragment.activity);
        dialog.show();
        dialog.showActionMessage(fragment.getString(R.string.confirm_delete_item),
                fragment.getString(R.string.cancel),
                fragment.getString(R.string.ok),
                new DeleteConfirmListener(this, dialog)
        );
    }
}
