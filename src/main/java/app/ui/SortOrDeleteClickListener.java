/*
 * Handles the header's right button in the duplicate files dialog, whose role follows
 * selectedItems. With nothing selected it shows a sort menu of date, size and name, each bound to
 * a SortOrderClickListener; with a selection it asks for confirmation and then calls
 * deleteSelected. updateTitle switches the button's icon on the same condition, so the icon and
 * the action agree.
 */
package app.ui;

import android.provider.MediaStore;
import android.view.View;

import app.popup.MessageDialog;
import app.popup.PopupMenuDialog;
import com.quadevio.sdcardfilemanager.R;

public final class SortOrDeleteClickListener implements View.OnClickListener {

    public final DuplicateFilesDialogFragment fragment;

    public SortOrDeleteClickListener(DuplicateFilesDialogFragment dialogFragment) {
        fragment = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        androidx.activity.ClickUtils.preventDoubleClick(view);
        // Without a selection the button opens the sort menu, otherwise it deletes the selection
        if (fragment.selectedItems.isEmpty()) {
            int[] iconResIds = {
                    R.drawable.i_date,
                    R.drawable.i_size,
                    R.drawable.i_title
            };

            int[] titleResIds = {
                    R.string.date,
                    R.string.size,
                    R.string.name
            };

            // Each entry is a MediaStore sort clause: newest added first, largest first, or title
            // in Unicode collation; the chosen one becomes sortOrder for the next query.
            String[] sortOrders = {
                    MediaStore.MediaColumns.DATE_ADDED + " DESC",
                    MediaStore.MediaColumns.SIZE + " DESC",
                    MediaStore.MediaColumns.TITLE + " COLLATE UNICODE"
            };

            PopupMenuDialog popupMenu = new PopupMenuDialog(fragment.hostActivity);
            popupMenu.position = 4;
            popupMenu.addTitle(fragment.getString(R.string.sort));

            for (int i = 0; i < 3; i++) {
                // The entry whose clause equals the current sortOrder is passed false, so the
                // active order is not offered again.
                popupMenu.addItemEnabled(iconResIds[i], fragment.getString(titleResIds[i]), !fragment.sortOrder.equals(sortOrders[i]), new SortOrderClickListener(fragment, sortOrders[i]));
            }

            popupMenu.show();
        } else {
            MessageDialog messageDialog = new MessageDialog(fragment.hostActivity);
            messageDialog.show();
            // The plural string is used above one item, so 1 gives the singular text and 3 the
            // plural; the count is passed as a string, and only the OK button gets a listener.
            messageDialog.showActionMessage(String.format(fragment.getString(fragment.selectedItems.size() > 1 ? R.string.confirm_delete_s_items : R.string.confirm_delete_s_item), "" + fragment.selectedItems.size()), fragment.getString(R.string.cancel), fragment.getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The confirmation closes before the list changes.
                    messageDialog.dismiss();
                    fragment.deleteSelected();
                }
            });
        }
    }
}
