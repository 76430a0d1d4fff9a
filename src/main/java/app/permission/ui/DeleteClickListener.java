/*
 * Confirms a delete from the media slider: closes the dialog, starts a background thread that
 * deletes the file, then drops the entry from the slider's list and the owning picker's adapter,
 * and either closes the slider or rebuilds its pager.
 */
package app.permission.ui;

import android.view.View;

import model.FileEntry;

import app.filebrowser.ImagePickerDialog;
import app.filebrowser.ImagePickerDialog.ViewerCallbackImpl;

import app.popup.MessageDialog;

public final class DeleteClickListener implements View.OnClickListener {
    public final MediaSliderFragment fragment;
    public final FileEntry entry;
    public final MessageDialog messageDialog;

    public DeleteClickListener(MediaSliderFragment fragment, MessageDialog messageDialog, FileEntry entry) {
        this.fragment = fragment;
        this.messageDialog = messageDialog;
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {
        messageDialog.dismiss();

        new Thread(new DeleteTask(this))
                .start();

        // Both lists are trimmed at the same index right away, so the UI updates without waiting
        // for the deletion thread.
        fragment.items.remove(fragment.position);
        ImagePickerDialog owner = ((ViewerCallbackImpl) fragment.callback).owner;
        owner.adapter.removeItem(fragment.position);
        if (owner.items.isEmpty()) {
            owner.binding.emptyView.setVisibility(View.VISIBLE);
        }

        if (fragment.items.size() == 0) {
            fragment.dismiss();
        } else {
            if (fragment.items.size() == 1) fragment.position = 0;
            // Keeps the index in range: deleting the last of 3 pages leaves position 2 equal to
            // the new size 2, so it steps back to 1; deleting a middle page keeps the index, which
            // now shows the next item.
            if (fragment.position == fragment.items.size()) fragment.position--;

            fragment.setupPager();
        }
    }
}
