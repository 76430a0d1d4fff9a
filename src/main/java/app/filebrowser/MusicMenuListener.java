/*
 * Builds the popup menu for the music list's menu button. With tracks selected it offers copy,
 * move, info and delete; with none selected it offers date, size and name sort orders. Copy and
 * move fill owner.clipboardTracks and call MusicDialog.showDestinationPicker, whose second
 * argument tells move from copy. Info runs in three steps: MusicInfoClickListener shows a wait
 * dialog, MusicInfoCollectTask gathers the summary on a worker thread, and MusicInfoDialogTask
 * shows it on the UI thread. Delete runs only after confirmation.
 */
package app.filebrowser;

import android.view.View;

import actionsheet.ActionSheet;
import app.popup.MessageDialog;
import app.popup.PopupMenuDialog;

import com.quadevio.sdcardfilemanager.R;

import app.media.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

// Menu button listener for the music list
// Shows copy, move, info and delete for the selected tracks, or sort options when none are selected
public final class MusicMenuListener implements View.OnClickListener {

    public final MusicDialog owner;

    public MusicMenuListener(MusicDialog dlgRef) {
        owner = dlgRef;
    }

    @Override
    public void onClick(View view) {
        androidx.activity.ClickUtils.preventDoubleClick(view);

        // A non-empty selection shows the file actions and returns. Otherwise the code goes on to
        // the sort menu.
        if (!owner.selectedTracks.isEmpty()) {
            boolean canModify = true;
            // Ends at the first read-only track. For example, if the first of two tracks cannot be
            // written, canModify becomes false at f = 0.
            for (int f = 0; f < owner.selectedTracks.size(); f++) {
                if (!owner.selectedTracks.get(f).file.canWrite()) {
                    canModify = false;
                    break;
                }
            }

            PopupMenuDialog actionMenu = new PopupMenuDialog(owner.activity);
            actionMenu.position = 4;
            actionMenu.addTitle(String.format(
                    owner.getString(R.string.s_selected),
                    owner.selectedTracks.size()
            ));

            actionMenu.addIconItem(2131230962, owner.getString(R.string.copy), new View.OnClickListener() {
                @Override
                public void onClick(View actionView) {
                    // clipboardTracks is replaced with a new list rather than cleared, so it holds
                    // only the current selection. false means copy.
                    owner.clipboardTracks = new ArrayList<>();
                    owner.clipboardTracks.addAll(owner.selectedTracks);
                    MusicDialog.showDestinationPicker(owner, false, false);
                }
            });

            // Move and delete are disabled, not hidden, when any selected file is read-only.
            actionMenu.addItemEnabled(2131230966, owner.getString(R.string.move), canModify, new View.OnClickListener() {
                @Override
                public void onClick(View actionView) {
                    owner.clipboardTracks = new ArrayList<>();
                    owner.clipboardTracks.addAll(owner.selectedTracks);
                    MusicDialog.showDestinationPicker(owner, true, false);
                }
            });

            actionMenu.addIconItem(2131230971, owner.getString(R.string.info), new MusicInfoClickListener(this));

            actionMenu.addItemEnabled(2131231000, owner.getString(R.string.delete), canModify, new View.OnClickListener() {
                @Override
                public void onClick(View actionView) {
                    final MessageDialog confirmDlg = new MessageDialog(owner.activity);
                    confirmDlg.show();
                    // One track picks the singular message and two or more pick the plural. The
                    // count is passed as text.
                    confirmDlg.showActionMessage(
                            String.format(
                                    owner.getString(
                                            owner.selectedTracks.size() > 1
                                                    ? R.string.confirm_delete_s_items
                                                    : R.string.confirm_delete_s_item
                                    ),
                                    "" + owner.selectedTracks.size()
                            ),
                            owner.getString(R.string.cancel),
                            owner.getString(R.string.ok),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View confirmView) {
                                    confirmDlg.dismiss();
                                    // deleteSelectedTracks runs only from this OK handler, after
                                    // the dialog is closed.
                                    owner.deleteSelectedTracks();
                                }
                            }
                    );
                }
            });

            actionMenu.show();
            return;
        }

        // Nothing selected: show the sort options
        int[] sortIconIds = {
                2131230961,
                2131230994,
                2131230993
        };
        int[] sortTextIds = {R.string.date, R.string.size, R.string.name};
        // The keys must stay in the same order as the icons and labels. Each key is stored as
        // sortOrder by MusicSortListener.
        String[] sortKeys  = {"date_added DESC", "_size DESC", "title COLLATE UNICODE"};

        PopupMenuDialog sortMenu = new PopupMenuDialog(owner.activity);
        sortMenu.position = 4;
        sortMenu.addTitle(owner.getString(R.string.sort));

        // The entry that equals the current sortOrder is disabled. For example, with "title
        // COLLATE UNICODE" only Name is greyed out.
        for (int s = 0; s < 3; s++) {
            sortMenu.addItemEnabled(
                    sortIconIds[s],
                    owner.getString(sortTextIds[s]),
                    !owner.sortOrder.equals(sortKeys[s]),
                    new MusicSortListener(owner, sortKeys[s])
            );
        }

        sortMenu.show();
    }

    // Info button click listener
    public static final class MusicInfoClickListener implements View.OnClickListener {

        public final MusicMenuListener parent;

        public MusicInfoClickListener(MusicMenuListener ref) {
            parent = ref;
        }

        @Override
        public void onClick(View view) {
            // The wait dialog cannot be cancelled and is closed only by MusicInfoDialogTask.
            MessageDialog waitDlg = new MessageDialog(parent.owner.activity);
            waitDlg.cancelable = false;
            waitDlg.show();
            // Moves the call to FileUtils.getFilesInfo off the UI thread.
            new Thread(new MusicInfoCollectTask(this, waitDlg)).start();
        }
    }

    // Collects file information on background thread
    public static final class MusicInfoCollectTask implements Runnable {

        public final MusicInfoClickListener listener;
        public final MessageDialog dialog;

        public MusicInfoCollectTask(MusicInfoClickListener lstRef, MessageDialog dlgRef) {
            listener = lstRef;
            dialog = dlgRef;
        }

        @Override
        public void run() {
            ArrayList<File> fileList = new ArrayList<>();
            // Builds a list of the File from each selected track on the worker thread.
            for (int f = 0; f < listener.parent.owner.selectedTracks.size(); f++) {
                fileList.add(listener.parent.owner.selectedTracks.get(f).file);
            }

            final String infoText = FileUtils.getFilesInfo(fileList);
            // The summary is shown through runOnUiThread because dialogs are changed on the UI
            // thread.
            listener.parent.owner.activity.runOnUiThread(new MusicInfoDialogTask(this, infoText));
        }
    }

    // Shows info dialog on UI thread
    public static final class MusicInfoDialogTask implements Runnable {

        public final MusicInfoCollectTask collectTask;
        public final String summary;

        public MusicInfoDialogTask(MusicInfoCollectTask taskRef, String text) {
            collectTask = taskRef;
            summary = text;
        }

        @Override
        public void run() {
            // Closes the wait dialog before the info sheet opens.
            collectTask.dialog.dismiss();
            ActionSheet infoDlg = new ActionSheet(collectTask.listener.parent.owner.activity);
            infoDlg.addTitleLabel(collectTask.listener.parent.owner.getString(R.string.info));
            // Shows the dialog's current title on the first line, followed by the summary.
            infoDlg.setTitle(collectTask.listener.parent.owner.binding.title.getText().toString() + "\n" + summary);
            infoDlg.hasCancelButton = true;
            infoDlg.addCloseButton();
            infoDlg.show();
        }
    }
}
