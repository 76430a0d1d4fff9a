/*
 * Drives the selection toolbar button, whose menu depends on whether anything is selected. With a
 * selection it offers copy, move, info and delete, where move and delete need write access. With
 * nothing selected it offers three sort orders and disables the one in use. Copy and move stage
 * the selection in pendingFiles before showTransferDialog opens, which the later size and transfer
 * steps read from.
 */
package app.ui;

import android.view.View;

import app.popup.MessageDialog;
import app.popup.PopupMenuDialog;
import com.quadevio.sdcardfilemanager.R;
import app.model.FileItem;

import java.io.File;
import java.util.ArrayList;

public final class SelectionMenuClickListener implements View.OnClickListener {

    public final FileListFragment fragment;

    public SelectionMenuClickListener(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // The view is first passed to ClickUtils.preventDoubleClick, before any menu is built.
        androidx.activity.ClickUtils.preventDoubleClick(view);

        if (!fragment.selectedFiles.isEmpty()) {

            final boolean canModify;

            // Starts true and turns false at the first file whose canWrite returns false. With
            // three files where the second is read-only, the loop stops at the second and move and
            // delete appear disabled.
            boolean allWritable = true;

            // Moving and deleting need write access to every selected file
            for (int i = 0; i < fragment.selectedFiles.size(); i++) {

                File f = fragment.selectedFiles.get(i).file;

                if (!f.canWrite()) {

                    allWritable = false;

                    break;
                }
            }

            canModify = allWritable;

            PopupMenuDialog menu = new PopupMenuDialog(fragment.activity);
            menu.position = 4;
            // The title formats the selection count into the s_selected string, for example 2 for
            // two selected items.
            menu.addTitle(String.format(fragment.getString(R.string.s_selected),
                    fragment.selectedFiles.size()));
            menu.addIconItem(2131230962, fragment.getString(R.string.copy),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new list is filled with the selected items, so later additions to
                            // or removals from selectedFiles do not change what is transferred.
                            fragment.pendingFiles = new ArrayList<FileItem>();
                            fragment.pendingFiles.addAll(
                                    fragment.selectedFiles);
                            // The second argument is false for copy and true for move in the
                            // branch below; the third is false in both.
                            FileListFragment.showTransferDialog(fragment,false,false);
                        }
                    });
            menu.addItemEnabled(2131230966,
                    fragment.getString(R.string.move),canModify,new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fragment.pendingFiles = new ArrayList<FileItem>();
                            fragment.pendingFiles.addAll(
                                    fragment.selectedFiles);
                            FileListFragment.showTransferDialog(fragment,true,false);
                        }
                    });
            menu.addIconItem(2131230971, fragment.getString(R.string.info), new InfoClickListener(this));
            menu.addItemEnabled(2131231000,
                    fragment.getString(R.string.delete),canModify, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MessageDialog dialog = new MessageDialog(fragment.activity);

                    dialog.show();

                    // The count picks the plural or singular string: 1 uses confirm_delete_s_item,
                    // and 4 uses confirm_delete_s_items with "4" inserted.
                    dialog.showActionMessage(String.format(fragment.getString
                                    (fragment.selectedFiles.size()> 1 ?
                                            R.string.confirm_delete_s_items : R.string.confirm_delete_s_item),
                                    "" + fragment.selectedFiles.size()),
                            fragment.getString(R.string.cancel), fragment.getString(R.string.ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // The confirmation dialog is dismissed first, and only the OK
                                    // button reaches deleteSelected; cancel does nothing further.
                                    fragment.deleteSelected();
                                }
                            });
                }
            });
            menu.show();

        } else {

            // KEYS, LABELS and ICONS are parallel arrays indexed by the loop below, so entry i of
            // each describes the same sort option. The loop's bound of 3 must match their length.
            final String[] KEYS = {"date_added DESC", "_size DESC",
                    "title COLLATE UNICODE"};
            final int[] LABELS = {R.string.date, R.string.size, R.string.name};
            final int[] ICONS = {2131230961, 2131230994, 2131230993};

            PopupMenuDialog menu = new PopupMenuDialog(fragment.activity);
            menu.position = 4;
            menu.addTitle(fragment.getString(R.string.sort));

            for (int i = 0; i < 3; i++) {

                final String key = KEYS[i];

                // The entry matching the current sortOrder is disabled. For example, when
                // sortOrder is "_size DESC", only the date and name entries can be tapped.
                final boolean enabled = !fragment.sortOrder.equals(key);

                menu.addItemEnabled(ICONS[i],fragment.getString(LABELS[i]),enabled,
                        new SortClickListener(fragment, key));
            }

            menu.show();
        }
    }
}
