/*
 * Full-screen dialog that lists media files sharing a name and byte size, each group under a
 * header row, and lets the user open, select and delete copies. loadFiles disables the toolbar and
 * hands off to MediaScanRunnable on a worker thread, which fills mediaFiles, duplicateCandidates
 * and listItems and then posts ScanDoneRunnable to build the adapter. The filter and sort
 * listeners change filterType or sortOrder and call loadFiles again, so every change is a fresh
 * scan. Tapping copy rows toggles them in selectedItems, which drives the title, the right
 * button's icon and whether that button sorts or deletes.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import ads.AdBannerLoader;
import app.media.util.DialogFactory;
import app.media.util.FileUtils;
import app.popup.PopupMenuDialog;
import app.ui.adapter.DuplicateAdapter;
import app.listener.DismissCallback;
import app.listener.ItemClickListener;
import com.quadevio.sdcardfilemanager.R;
import com.flashsdk.view.LoadingView;
import databinding.DialogLayoutBinding;
import fileops.FileActions;
import fileops.ThemeStyler;
import model.DuplicateItem;
import model.ScannedFile;
import opener.FileOpener;
import ui.toolbar.ToolbarHelper;
import views.ViewHelper;

import java.io.File;
import java.util.ArrayList;

public final class DuplicateFilesDialogFragment extends DialogFragment implements View.OnClickListener, ItemClickListener {

    /**
     * Notified from onDismiss before the fragment's own dismissal handling runs.
     */
    public final DismissCallback dismissListener;
    /**
     * These two paths are what MediaScanRunnable matches scanned paths against to apply the phone
     * and SD card filters.
     */
    public final String phoneStoragePath = FileUtils.getExternalStoragePath();
    public final String sdCardStoragePath = FileUtils.getSdCardRootPath();
    /**
     * 1 keeps every file, 2 only paths containing the phone storage path, 3 only paths containing
     * the SD card path; updateFilterIcon treats any other value like 3.
     */
    public int filterType = 1;
    /**
     * Passed as the sort clause of the MediaStore query; the default lists the newest additions
     * first.
     */
    public String sortOrder = MediaStore.MediaColumns.DATE_ADDED + " DESC";
    public LoadingView loadingView;
    public ImageView leftButton;
    public ImageView rightButton;
    public ImageView filterButton;
    public TextView titleView;
    public DialogLayoutBinding binding;
    /**
     * mediaFiles holds every scanned file that passed the filter, duplicateCandidates one
     * representative per repeated name and size, and listItems the flattened header-and-copy rows
     * the adapter shows.
     */
    public ArrayList<ScannedFile> mediaFiles;
    public ArrayList<ScannedFile> duplicateCandidates;
    public ArrayList<DuplicateItem> listItems;
    /**
     * Selected copy rows in tap order; the selected flag on each DuplicateItem is kept in step
     * with membership here.
     */
    public ArrayList<DuplicateItem> selectedItems;
    public DuplicateAdapter adapter;
    /**
     * Used to turn a copy's parent folder into a readable label, and handed to the adapter.
     */
    public final String phoneRootPath = FileUtils.getExternalStoragePath();
    public final String sdCardRootPath = FileUtils.getSdCardRootPath();
    /**
     * Set in onCreateDialog; worker threads use it for the content resolver and to post back to
     * the UI thread.
     */
    public FragmentActivity hostActivity;

    public DuplicateFilesDialogFragment(int filterType, DismissCallback dismissCallback) {
        this.filterType = filterType;
        dismissListener = dismissCallback;
    }

    /**
     * Two-stage behaviour: a non-empty selection is only cleared, and dismiss() runs only
     * when nothing is selected.
     */
    public static void clearSelection(DuplicateFilesDialogFragment dialogFragment) {
        if (dialogFragment.selectedItems.isEmpty()) {
            dialogFragment.dismiss();
        } else {
            // Only rows whose flag actually flips are rebound, so unselected rows are not redrawn.
            for (int i = 0; i < dialogFragment.listItems.size(); i++) {
                DuplicateItem listItem = dialogFragment.listItems.get(i);
                if (listItem.selected) {
                    listItem.selected = false;
                    dialogFragment.adapter.updateItem(i);
                }
            }

            // The list is emptied after the loop so updateTitle sees zero and restores the default
            // title, delete icon and filter button.
            dialogFragment.selectedItems.clear();
            dialogFragment.updateTitle();
        }
    }

    @Override
    public final void onClick(View view) {
        androidx.activity.ClickUtils.preventDoubleClick(view);
        // Only the filter button is registered with this listener; its menu offers all, phone and
        // SD card, and the third argument is false for the entry equal to the current filterType.
        if (view.getId() == R.id.iv_right_2) {
            int[] iconResIds = {
                    R.drawable.i_all,
                    R.drawable.i_phone,
                    R.drawable.i_card
            };

            int[] titleResIds = {
                    R.string.all,
                    R.string.phone,
                    R.string.SD_card
            };

            int[] storageTypes = {
                    1,
                    2,
                    3
            };

            PopupMenuDialog popupMenu = new PopupMenuDialog(hostActivity);
            popupMenu.position = 4;
            popupMenu.addTitle(getString(R.string.filter));

            for (int i = 0; i < 3; i++) {
                popupMenu.addItemEnabled(iconResIds[i], getString(titleResIds[i]), filterType != storageTypes[i], new FilterChoiceClickListener(this, storageTypes[i]));
            }

            popupMenu.show();
        }

    }

    /**
     * Copy rows toggle selection, changing the row's flag and selectedItems together; header rows
     * carry no selection state.
     */
    @Override
    public final void onItemClick(View view, final int index) {
        if (listItems.get(index).isCopy) {
            DuplicateItem duplicateItem = listItems.get(index);
            if (duplicateItem.selected) {
                duplicateItem.selected = false;
                selectedItems.remove(duplicateItem);
            } else {
                duplicateItem.selected = true;
                selectedItems.add(duplicateItem);
            }

            adapter.updateItem(index);
            updateTitle();
        } else {
            // A header row opens the first copy that follows it
            FileOpener.open(hostActivity, getChildFragmentManager(), listItems.get(index + 1).file);
        }
    }

    @Override
    public final void onItemLongClick(View view, int index) {
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // hostActivity must be set first because the toolbar, theme helpers, banner and the scan
        // all use it.
        hostActivity = requireActivity();
        Dialog dialog = DialogFactory.createFullScreenDialog(hostActivity);
        binding = DialogLayoutBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.root);
        dialog.setOnKeyListener(new DuplicateFilesBackKeyListener(this));
        dialog.show();
        AdBannerLoader.loadAdaptiveBanner(hostActivity, binding.bannerContainer, getString(R.string.ad_id_banner_duplicate_files));
        // The header views are looked up before loadFiles, which disables them at once.
        loadingView = binding.loadingLayout.findViewById(R.id.loading_view);
        leftButton = binding.headerLayout.findViewById(R.id.iv_left);
        rightButton = binding.headerLayout.findViewById(R.id.iv_right);
        filterButton = binding.headerLayout.findViewById(R.id.iv_right_2);
        titleView = binding.headerLayout.findViewById(R.id.tv_title);
        ToolbarHelper.setupToolbar(hostActivity, binding.headerLayout, R.drawable.vt_close, new CloseClickListener(this), R.drawable.vt_delete, new SortOrDeleteClickListener(this), getString(R.string.duplicate_files));
        updateFilterIcon();
        ThemeStyler.styleBackgroundColor(hostActivity, binding.bodyLayout);
        ThemeStyler.styleAccentIcon(hostActivity, filterButton);
        ThemeStyler.styleGrayIcon(hostActivity, binding.emptyLayout.findViewById(R.id.iv_empty));
        ThemeStyler.styleGrayText(hostActivity, binding.emptyLayout.findViewById(R.id.tv_empty));
        ThemeStyler.styleLoadingStroke(hostActivity, loadingView);
        // The listener is attached after loadFiles has disabled the button; ScanDoneRunnable
        // enables it when the scan ends.
        loadFiles();
        filterButton.setOnClickListener(this);
        return dialog;
    }

    /**
     * Removes selected copies one at a time: finds the first selected row, adjusts header counts,
     * removes the row, starts a background delete, then calls itself to rescan from index 0. Each
     * nested call handles one selection and the last finds none; with two selected copies there
     * are three calls, and the clear, title update and empty check run in each.
     */
    public final void deleteSelected() {
        int i;
        int index = 0;
        while (index < listItems.size()) {
            final DuplicateItem duplicateItem = listItems.get(index);
            if (!duplicateItem.selected) {
                index = index + 1;
            } else {
                i = 0;
                while (i < listItems.size()) {
                    DuplicateItem listItem = listItems.get(i);
                    File file = listItem.file;
                    File selectedFile = duplicateItem.file;
                    // Lower the copy count of the matching header and drop it once no copies remain
                    if ((listItem.isCopy || !file.getName().equals(selectedFile.getName()) || file.length() != selectedFile.length()) && (listItem.isCopy || !file.getName().equals(selectedFile.getName()) || file.length() != 0L)) {
                    } else {
                        // A matching header loses one from its count, and at 0 the header row is
                        // removed too; e.g. a header with count 3 drops to 2. A header also
                        // matches at length 0 because File.length() returns 0 for a missing file,
                        // and a header's own file is also one of its copies, which an earlier
                        // background thread may already have deleted.
                        listItem.count--;
                        if (listItem.count == 0) {
                            listItems.remove(listItem);
                        }
                    }
                    i = i + 1;
                }

                // The row leaves the list on the UI thread before the file is touched, so it
                // disappears at once.
                listItems.remove(duplicateItem);
                adapter.refreshAll();

                // Deletion and the media rescan run off the UI thread; their outcome does not feed
                // back into the list.
                new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        FileActions.deleteRecursive(duplicateItem.file);
                        FileActions.scanMedia(hostActivity, duplicateItem.file);
                    }
                }).start();

                // Restarts from the top because the indexes after the removed rows have shifted.
                deleteSelected();
                break;
            }
        }

        selectedItems.clear();
        updateTitle();

        if (listItems.isEmpty())
            binding.emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Resets every list and detaches the adapter before the scan thread starts, because
     * MediaScanRunnable appends to these fields directly; the buttons stay disabled until
     * ScanDoneRunnable runs.
     */
    public final void loadFiles() {
        leftButton.setEnabled(false);
        rightButton.setEnabled(false);
        filterButton.setEnabled(false);
        ViewHelper.refreshEnabledState(leftButton);
        ViewHelper.refreshEnabledState(rightButton);
        ViewHelper.refreshEnabledState(filterButton);
        binding.loadingLayout.setVisibility(View.VISIBLE);
        loadingView.startLoading();
        mediaFiles = new ArrayList<>();
        duplicateCandidates = new ArrayList<>();
        listItems = new ArrayList<>();
        selectedItems = new ArrayList<>();
        binding.recyclerView.setAdapter(null);
        new Thread(new MediaScanRunnable(this)).start();
    }

    /**
     * With a selection, the title shows the count, the right button switches to the menu icon and
     * the filter button hides, matching SortOrDeleteClickListener's switch from sorting to
     * deleting.
     */
    public final void updateTitle() {
        if (selectedItems.isEmpty()) {
            titleView.setText(getString(R.string.duplicate_files));
            rightButton.setImageResource(R.drawable.vt_delete);
            filterButton.setVisibility(View.VISIBLE);
        } else {
            titleView.setText(String.format(getString(R.string.s_selected), selectedItems.size()));
            rightButton.setImageResource(R.drawable.vt_menu);
            filterButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The caller's callback fires first, then the fragment's normal dismissal.
        dismissListener.onDismiss();
        super.onDismiss(dialog);
    }

    public final void updateFilterIcon() {
        // Any filterType other than 1 or 2 shows the SD card icon.
        filterButton.setImageResource(switch (filterType) {
            case 1 -> R.drawable.vt_filter;
            case 2 -> R.drawable.i_phone;
            default -> R.drawable.i_card;
        });
    }
}
