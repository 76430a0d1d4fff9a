/*
 * Shows device images from MediaStore in a full-screen, three-column staggered grid, where each
 * image can be opened, selected, copied, moved, renamed, shared or deleted. onCreateDialog builds
 * the views and calls reloadImages, which queries on a worker thread, filters by folder and
 * storage, then hands the list to a MediaAdapter on the UI thread. Taps and long presses open the
 * viewer or a menu while nothing is selected; otherwise they toggle selection, and updateTitle
 * keeps the toolbar in step. Copy and move send clipboardItems to a folder picker, and the static
 * helpers run the transfer, its progress and its result message.
 */
package app.filebrowser;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ClickUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quadevio.sdcardfilemanager.R;
import com.flashsdk.view.LoadingView;
import com.google.android.gms.internal.ads.w9;

import ads.AdBannerLoader;
import app.media.util.DialogFactory;
import app.media.util.FileUtils;
import app.media.util.ScreenUtils;
import app.files.MediaAdapter;
import app.popup.MessageDialog;
import app.popup.PopupMenuDialog;
import app.permission.ui.MediaSliderFragment;
import databinding.FragmentVideoBinding;
import model.FileEntry;
import model.FolderItem;
import app.ui.files.FolderPickerDialog;
import fileops.FileActions;
import fileops.ShareUtils;
import fileops.ThemeStyler;
import app.listener.DismissCallback;
import app.listener.FileCallback;
import app.listener.ItemClickListener;
import callbacks.ViewerCallback;
import callbacks.AlbumSelectListener;
import common.StringUtils;
import common.AppUtils;
import views.ViewHelper;

import java.io.File;
import java.util.ArrayList;

import ui.toolbar.ToolbarHelper;

/**
 * Acts as the click listener for the title and the filter icon, and as the adapter's
 * ItemClickListener.
 */
public final class ImagePickerDialog extends DialogFragment implements View.OnClickListener, ItemClickListener {

    /**
     * Storage filter used by reloadImages: 1 keeps every image, 2 keeps paths containing the
     * internal storage path, and 3 keeps paths containing the SD-card root.
     */
    public int filterType = 1;

    /**
     * The one-argument constructor below leaves filterType at 1, which shows all images.
     */
    public ImagePickerDialog(int filterType, DismissCallback listener) {
        this.filterType = filterType;
        dismissListener = listener;
    }

    public ImagePickerDialog(DismissCallback listener) {
        dismissListener = listener;
    }

    /**
     * Called from onDismiss before the fragment's own dismissal handling runs.
     */
    public final DismissCallback dismissListener;

    public MediaAdapter adapter;
    /**
     * items matches the adapter's list position for position, and selectedItems holds selected
     * entries in tap order. clipboardItems holds the entries passed to a copy or move.
     */
    public ArrayList<FileEntry> items, selectedItems, clipboardItems;
    public final String internalStoragePath = FileUtils.getExternalStoragePath();
    public final String externalStoragePath = FileUtils.getSdCardRootPath();
    /**
     * Newest images come first. folderFilter is either the sentinel ALL_FILES_FOLDER_NAME_KEY,
     * meaning no folder limit, or the value compared against each image's parent directory name.
     * bucketName is the title shown when nothing is selected.
     */
    public String sortOrder = Media.DATE_ADDED + " DESC",
            bucketName, folderFilter = "ALL_FILES_FOLDER_NAME_KEY";

    public LoadingView loadingView;
    public FragmentVideoBinding binding;
    public FragmentActivity hostActivity;

    public MessageDialog progressDialog;
    /**
     * Transfer state: destinationDir is the target, and totalBytes drives the size text and the
     * progress percentage. pendingPosition is the cell removed after a single move. isTransferring
     * keeps updateProgress updating the dialog.
     */
    public File destinationDir;
    public long totalBytes = 0;
    public int pendingPosition;
    public boolean isMove = false, isTransferring = false;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        // Captured once here, then used from the worker thread and from every callback.
        hostActivity = requireActivity();

        bucketName = getString(R.string.all_photos);

        // ADJUST_NOTHING keeps the keyboard from resizing the full-screen layout.
        Dialog dialog = DialogFactory.createFullScreenDialog(hostActivity);
        if (dialog.getWindow() != null)
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        binding = FragmentVideoBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.root);

        // Back goes through clearSelection, so it clears a selection before it closes the dialog.
        dialog.setOnKeyListener(new BackKeyListener(this));

        dialog.show();

        AdBannerLoader.loadAdaptiveBanner(
                hostActivity, binding.bannerContainer, getString(R.string.ad_id_banner_images));

        loadingView = (LoadingView) binding.loadingLayout.findViewById(R.id.loading_view);

        // The left button clears the selection or closes the dialog, the right button is handled
        // by FileMenuClickListener, and the title starts as bucketName.
        ToolbarHelper.setupToolbar(
                hostActivity,
                binding.toolbar,
                2131230948,
                new ClearSelectionClickListener(this),
                2131230995,
                new FileMenuClickListener(this),
                bucketName);

        // Leaves room for the toolbar icons. With a 1080 px screen, a 16 px padding and w9.d
        // giving 315, the title is capped at 1080 − 96 − 315 = 669 px.
        binding.titleView.setMaxWidth(ScreenUtils.getScreenWidth(hostActivity)
                - getResources().getDimensionPixelSize(R.dimen.padding_normal) * 6
                - w9.d(hostActivity, 120.0F));

        updateFilterIcon();

        ThemeStyler.styleBackgroundColor(hostActivity, binding.toolbar);
        ThemeStyler.styleAccentIcon(hostActivity, binding.filterIcon);
        ThemeStyler.styleGrayIcon(hostActivity, binding.dropdownIcon);

        ThemeStyler.styleGrayIcon(hostActivity, (ImageView) binding.emptyView.findViewById(R.id.iv_empty));
        ThemeStyler.styleGrayText(hostActivity, (TextView) binding.emptyView.findViewById(R.id.tv_empty));
        ThemeStyler.styleLoadingStroke(hostActivity, loadingView);

        reloadImages();

        binding.titleLayout.setOnClickListener(this);
        binding.filterIcon.setOnClickListener(this);
        return dialog;
    }

    public final void reloadImages() {

        // The controls stay disabled while the query runs, so the folder, filter or selection
        // can't change against a half-built list. The UI-thread callback turns them back on.
        binding.leftButton.setEnabled(false);
        binding.selectButton.setEnabled(false);
        binding.filterIcon.setEnabled(false);
        binding.titleLayout.setEnabled(false);
        tintButtons();

        binding.loadingLayout.setVisibility(View.VISIBLE);
        loadingView.startLoading();

        // New lists are made on every reload. Detaching the adapter clears the grid, so old cells
        // are not shown while items is being refilled.
        items = new ArrayList<>();
        selectedItems = new ArrayList<>();
        binding.recyclerView.setAdapter(null);

        // The MediaStore query and the filtering run off the main thread. The UI reads items only
        // after runOnUiThread.
        new Thread(new Runnable() {
             @Override public void run() {

                 String[] projection = {
                         Media._ID,
                         Media.DATA, Media.TITLE, Media.SIZE};

                 // The selection TITLE != '' skips rows with an empty title, and sortOrder sets
                 // the row order.
                 Cursor cursor = hostActivity
                         .getContentResolver()
                         .query(
                                 Media.EXTERNAL_CONTENT_URI,
                                 projection,
                                 StringUtils.concat(new StringBuilder(), projection[2], " != ''"),
                                 null,
                                 sortOrder);

                 if (cursor != null) {

                     while (cursor.moveToNext()) {

                         String filePath = cursor.getString(
                                 cursor.getColumnIndex(projection[1]));

                         File file = new File(filePath);
                         // The parent directory's name is found by removing the grandparent path
                         // and the separator from the parent path. For
                         // /storage/emulated/0/DCIM/Camera/a.jpg this gives Camera, which must
                         // equal folderFilter.
                         if (!folderFilter.equals("ALL_FILES_FOLDER_NAME_KEY")) {
                             File parentFile = file.getParentFile();
                             String directory = parentFile.getPath().replace(parentFile.getParent() + File.separator, "");
                             if (!folderFilter.equals(directory))
                                 continue;
                         }

                         String id = cursor.getString(cursor.getColumnIndex(projection[0]));

                         if (filterType == 1) {
                             items.add(new FileEntry(file, id));

                         } else if (filterType == 2) {
                             if (filePath.contains(internalStoragePath))
                                 items.add(new FileEntry(file, id));

                         } else if (filterType == 3) {
                             // With no SD-card root known, the loop stops before anything is
                             // added, so the SD-card filter shows an empty list.
                             if (AppUtils.isEmpty(externalStoragePath))
                                 break;
                             if (filePath.contains(externalStoragePath))
                                 items.add(new FileEntry(file, id));
                         }
                     }

                     // The cursor is closed only when the query returned one; a null cursor leaves
                     // items empty.
                     cursor.close();
                 }

                 hostActivity.runOnUiThread(new Runnable() { @Override public void run() {

                     // The query can finish after the fragment is gone; nothing is touched when
                     // getContext() is null.
                     if (getContext() == null)
                         return;

                     // The empty view shows when no row passed the filters.
                     binding.emptyView.setVisibility(
                             items.isEmpty() ? View.VISIBLE : View.GONE);
                     binding.leftButton.setEnabled(true);
                     binding.selectButton.setEnabled(true);
                     binding.filterIcon.setEnabled(true);
                     binding.titleLayout.setEnabled(true);
                     tintButtons();

                     binding.loadingLayout.setVisibility(View.GONE);
                     loadingView.stopLoading();

                     int spacing = getResources().getDimensionPixelSize(R.dimen.padding_normal);

                     // Three columns with four paddings of gutter. With a 1080 px screen and a 16
                     // px padding, each column is (1080 − 64) / 3 = 338 px.
                     int columnWidth = (ScreenUtils.getScreenWidth(hostActivity) - spacing * 4) / 3;

                     adapter = new MediaAdapter(
                             hostActivity, items, columnWidth,
                             getResources().getDimensionPixelSize(R.dimen.padding_normal));

                     // Cell taps and long presses come back to onItemClick and onItemLongClick.
                     adapter.itemClickListener = ImagePickerDialog.this;

                     binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                     binding.recyclerView.setAdapter(adapter);
                 }});

             }
         }).start();

    }

    /**
     * Called after each group of setEnabled changes in reloadImages, on the four controls it
     * changed.
     */
    public final void tintButtons() {
        ViewHelper.refreshEnabledState(binding.leftButton);
        ViewHelper.refreshEnabledState(binding.selectButton);
        ViewHelper.refreshEnabledState(binding.filterIcon);
        ViewHelper.refreshEnabledState(binding.titleLayout);
    }

    /**
     * selectedOrder is a 1-based tap order, and 0 means not selected. Adding an item sets its
     * order to the new selection size, so the first pick gets 1.
     */
    public final void toggleSelection(int position) {

        FileEntry item = items.get(position);

        if (item.selected) {
            int order = item.selectedOrder;
            int size = selectedItems.size();
            selectedItems.remove(item);
            item.selected = false;
            item.selectedOrder = 0;
            // Orders after the removed one move down by one. With orders 1, 2 and 3, removing 2 (2
            // < 3) turns 3 into 2 and refreshes that cell. Removing the last order skips the loop.
            if (order < size) {
                int index = 0;
                while (index < items.size()) {
                    FileEntry other = items.get(index);
                    int otherOrder = other.selectedOrder;
                    if (otherOrder > order) {
                        other.selectedOrder = otherOrder - 1;
                        adapter.refreshItem(index);
                    }
                    index++;
                }
            }
        } else {
            selectedItems.add(item);
            item.selected = true;
            item.selectedOrder = selectedItems.size();
        }
        adapter.refreshItem(position);
        updateTitle();
    }

    @Override
    public final void onItemClick(View view, int position) {

        // While anything is selected, a tap grows or shrinks the selection instead of opening the
        // image.
        if (selectedItems.isEmpty()) openFile(position);
        else toggleSelection(position);
    }

    public final void openFile(int position) {

         // Opens the viewer only when DialogFactory.isFragmentMissing passes for the same
         // class-name tag that show() uses.
         if (DialogFactory.isFragmentMissing(
                 getChildFragmentManager(), MediaSliderFragment.class.getSimpleName())) {

             new MediaSliderFragment(items, position, new ViewerCallbackImpl())
                     .show(getChildFragmentManager(), MediaSliderFragment.class.getSimpleName());
         }
    }

    @Override
    public final void onItemLongClick(View view, int position) {

        // The item menu appears only when nothing is selected; otherwise a long press toggles the
        // item like a tap.
        if (selectedItems.isEmpty()) {

            FileEntry item = items.get(position);

            PopupMenuDialog popup = new PopupMenuDialog(hostActivity);
            popup.position = 0;
            popup.addTitle(item.file.getName());

            popup.addIconItem(2131230977, getString(R.string.open), new View.OnClickListener() {
                @Override public void onClick(View v) {
                    openFile(position);
                }
            });

            popup.addIconItem(2131230977, getString(R.string.open_with), new View.OnClickListener() {
                @Override public void onClick(View v) {
                    FileActions.openWith(hostActivity, item.file);
                }
            });

            popup.addIconItem(2131230963, getString(R.string.select), new View.OnClickListener() {
                @Override public void onClick(View v) {
                    toggleSelection(position);
                }
            });

            popup.addIconItem(2131230962, getString(R.string.copy), new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The clipboard is replaced by this one item, and the transfer starts as a
                    // single-item copy.
                    clipboardItems = new ArrayList<>();
                    clipboardItems.add(item);
                    showTransferDialog(ImagePickerDialog.this, false, true);
                }
            });

            // Move, rename and delete are enabled only for a writable file, and share only for a
            // regular file.
            popup.addItemEnabled(2131230966, getString(R.string.move), item.file.canWrite(), new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Stored so that showCompletionDialog can remove this cell once the single
                    // move finishes.
                    pendingPosition = position;
                    clipboardItems = new ArrayList<>();
                    clipboardItems.add(item);
                    showTransferDialog(ImagePickerDialog.this, true, true);
                }
            });

            popup.addItemEnabled(2131230965, getString(R.string.rename), item.file.canWrite(), new View.OnClickListener() {
                @Override public void onClick(View v) {

                    // Receives the renamed file: the old path is scanned, the new one is
                    // broadcast, and the entry is updated in place so its cell keeps its position.
                    FileCallback callback = new FileCallback() {
                        @Override public void onFileSelected(File file) {
                            FileActions.scanMedia(hostActivity, item.file);
                            FileActions.broadcastScan(hostActivity, file);
                            item.file = file;
                            adapter.refreshItem(position);
                        }
                    };

                    FileActions.rename(hostActivity, item.file, callback);
                }
            });

            popup.addIconItem(2131230971, getString(R.string.info), new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            FileActions.showInfo(hostActivity, item.file);
                        }
                    });

            popup.addItemEnabled(2131230989, getString(R.string.share), item.file.isFile(), new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            ShareUtils.shareFile(hostActivity, item.file);
                        }
                    });

            popup.addItemEnabled(2131231000, getString(R.string.delete), item.file.canWrite(), new View.OnClickListener() {
                        @Override public void onClick(View v) {

                            // The confirmation message must be answered with OK before removeItem
                            // runs.
                            final MessageDialog dlg = new MessageDialog(hostActivity);
                            dlg.show();
                            dlg.showActionMessage(
                                    getString(R.string.confirm_delete_item),
                                    getString(R.string.cancel),
                                    getString(R.string.ok), new View.OnClickListener() {
                                        @Override public void onClick(View v) {
                                            dlg.dismiss();
                                            removeItem(position);
                                        }
                                    });
                        }
                    });

            popup.show();

        } else toggleSelection(position);
    }

    /**
     * The list and the adapter drop the entry at the same index right away. Deleting from disk and
     * the media scan happen on a worker thread, so the grid doesn't wait on the file system.
     */
    public final void removeItem(int position) {
        FileEntry item = items.get(position);
        new Thread(new Runnable() { @Override public void run() {
            FileActions.deleteRecursive(item.file);
            FileActions.scanMedia(hostActivity, item.file);
        }}).start();

        items.remove(position);
        adapter.removeItem(position);
        if (items.isEmpty())
            binding.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        // The listener is told before the fragment's own dismissal handling runs.
        dismissListener.onDismiss();
        super.onDismiss(dialog);
    }

    @Override
    public final void onClick(View view) {

        // Blocks a quick second tap on the same view before either branch runs.
        ClickUtils.preventDoubleClick(view);

        int id = view.getId();

        // The folder picker opens only when it isn't already showing. The chosen album's path
        // becomes folderFilter, its name becomes the title, and the images reload.
        if (id == R.id.layout_title
            && DialogFactory.isFragmentMissing(
                getChildFragmentManager(), FolderPickerDialog.class.getSimpleName())) {

            String[] projection = {Media._ID, Media.DATA, Media.TITLE};

            new FolderPickerDialog(
                    filterType,
                    Media.EXTERNAL_CONTENT_URI,
                    projection,
                    folderFilter,
                    getString(R.string.all_photos),
                    new AlbumSelectListener() {
                        @Override
                        public void onAlbumSelected(FolderItem item) {
                            folderFilter = item.path;
                            bucketName = item.name;
                            binding.titleView.setText(item.name);
                            reloadImages();
                        }
                    })
                    .show(getChildFragmentManager(), FolderPickerDialog.class.getSimpleName());
            return;
        }

        if (id == R.id.iv_right_2) {

            // These are parallel arrays: entry i gives the icon, the label and the filterType for
            // one menu row.
            int[] filterIconResIds = {
                    2131230977,
                    2131230992,
                    2131230986};

            int[] filterTextResIds = {
                    R.string.all,
                    R.string.phone,
                    R.string.SD_card};

            int[] filterTypes = {
                    1,
                    2,
                    3};

            PopupMenuDialog popup = new PopupMenuDialog(hostActivity);
            popup.position = 4;
            popup.addTitle(getString(R.string.filter));

            for (int i = 0; i < filterIconResIds.length; i++) {

                int filterIconResId = filterIconResIds[i];
                int filterTextResId = filterTextResIds[i];
                // This local shadows the field, and this.filterType below is the filter in use.
                int filterType = filterTypes[i];

                // The active filter's row is disabled, so only a change can be picked.
                // AllFilesClickListener gets the new type.
                popup.addItemEnabled(
                        filterIconResId,
                        getString(filterTextResId),
                        this.filterType != filterType,
                        new AllFilesClickListener(this, filterType));
            }

            popup.show();
        }
    }

    public final void updateFilterIcon() {

        // Any type other than 1 or 2 falls through to the last icon.
        if (filterType == 1)
            binding.filterIcon.setImageResource(2131230968);

        else if (filterType == 2)
            binding.filterIcon.setImageResource(2131230992);

        else binding.filterIcon.setImageResource(2131230986);
    }

    /**
     * Static so that listener classes can call it. It passes the clipboard files to the file
     * picker's FolderPickerDialog, unless one is already showing. TransferStartCallback carries
     * move and single on to the chosen destination.
     */
    public static void showTransferDialog(ImagePickerDialog fragment, boolean move, boolean single) {

        if (DialogFactory.isFragmentMissing(fragment.getChildFragmentManager(), filepicker.FolderPickerDialog.class.getSimpleName())) {

            ArrayList<File> initialDirectories = new ArrayList<>();
            for (int i = 0; i < fragment.clipboardItems.size(); i++) {
                initialDirectories.add(fragment.clipboardItems.get(i).file);
            }

            filepicker.FolderPickerDialog dlg = new filepicker.FolderPickerDialog(initialDirectories, move,
                    new TransferStartCallback(fragment, move, single));

            dlg.show(fragment.getChildFragmentManager(), filepicker.FolderPickerDialog.class.getSimpleName());
        }
    }

    /**
     * Removes the first selected entry, starts its background delete, then calls itself to scan
     * again from index 0, because the removal shifts later indices. With entries 1 and 3 selected,
     * the first call removes 1, the next finds the old 3 at 2, and a third finds nothing.
     */
    public final void deleteSelected() {

        for (int i = 0; i < items.size(); i++) {

            FileEntry item = items.get(i);

            if (item.selected) {

                items.remove(i);
                adapter.removeItem(i);

                new Thread(new Runnable() { @Override public void run() {
                    FileActions.deleteRecursive(item.file);
                    FileActions.scanMedia(hostActivity, item.file);
                }}).start();

                deleteSelected();
                break;
            }
        }

        selectedItems.clear();
        updateTitle();
        if (items.isEmpty())
            binding.emptyView.setVisibility(View.VISIBLE);
    }

    public final void updateTitle() {

        // With nothing selected, the bucket name and the filter icons come back and the title can
        // open the folder picker again.
        if (selectedItems.isEmpty()) {

            binding.titleView.setText(bucketName);

            binding.selectButton.setImageResource(2131230995);

            binding.filterIcon.setVisibility(View.VISIBLE);
            binding.dropdownIcon.setVisibility(View.VISIBLE);
            binding.titleLayout.setEnabled(true);

        } else {

            // With a selection, the title shows the count, the icons are hidden, and folder
            // changes are blocked.
            binding.titleView.setText(String.format(
                    getString(R.string.s_selected),
                    selectedItems.size()));

            binding.selectButton.setImageResource(2131230976);

            binding.filterIcon.setVisibility(View.GONE);
            binding.dropdownIcon.setVisibility(View.GONE);
            binding.titleLayout.setEnabled(false);
        }
    }

    public static final int initialIndex = 0;

    /**
     * Static so that BackKeyListener and ClearSelectionClickListener can call it.
     */
    public static void clearSelection(ImagePickerDialog fragment) {

        // With nothing selected this takes the other branch and calls dismiss().
        if (fragment.selectedItems.isEmpty())
            fragment.dismiss();

        else {

            // Resets the flag and order on each selected entry and refreshes only those cells.
            for (int i = 0; i < fragment.items.size(); i++) {
                FileEntry item = fragment.items.get(i);
                if (item.selected) {
                    item.selected = false;
                    item.selectedOrder = 0;
                    fragment.adapter.refreshItem(i);
                }
            }

            fragment.selectedItems.clear();
            fragment.updateTitle();
        }
    }

    /**
     * Only the first clipboard entry is sent. Its target path comes from
     * FileUtils.getAvailableFilePath for destinationDir, and MoveFilesTask runs on a new thread.
     * Nothing happens when the clipboard is empty.
     */
    public static void startFileCopy(ImagePickerDialog fragment, boolean single){

        if (!fragment.clipboardItems.isEmpty()) {

            File fromFile = fragment.clipboardItems.get(0).file;
            File toFile = new File(
                    FileUtils.getAvailableFilePath(fromFile, fragment.destinationDir));

            new Thread(new MoveFilesTask(fragment, fromFile, toFile, single)).start();
        }
    }

    /**
     * After a move, the source is removed from the grid: pendingPosition for one item, every
     * selected entry otherwise. progressDialog must already exist, since it becomes the result
     * message with the total size and a destination-folder button.
     */
    public static void showCompletionDialog(ImagePickerDialog fragment, boolean move, boolean single, File destinationFile) {

        if (move) {

            if (single)
                fragment.removeItem(fragment.pendingPosition);
            else fragment.deleteSelected();
        }

        fragment.progressDialog.showActionMessage(
                String.format(
                        fragment.getString(move ? R.string.move_completed_s : R.string.copy_completed_s),
                        AppUtils.formatFileSize(fragment.totalBytes)),
                fragment.getString(R.string.close),
                fragment.getString(R.string.destination_folder),
                new ImageDestinationClickListener(fragment, destinationFile));
    }

    /**
     * Runs only while isTransferring. The percentage is copiedBytes over one hundredth of
     * totalBytes, so 25 MB copied of 100 MB gives 25 / 1 = 25. new Handler() uses the calling
     * thread's Looper, so this must run on a Looper thread such as the main thread.
     */
    public static void updateProgress(ImagePickerDialog fragment) {

        if (fragment.isTransferring) {

            float progressPercentage = AppUtils.copiedBytes / (fragment.totalBytes/100f);

            if (fragment.progressDialog != null) {

                fragment.progressDialog.updateMessage(
                        String.format(
                                fragment.getString(fragment.isMove ? R.string.format_moving_SS : R.string.format_copying_SS),
                                AppUtils.formatFileSize(AppUtils.copiedBytes),
                                AppUtils.formatFileSize(fragment.totalBytes)));

                fragment.progressDialog.updateProgress((int) progressPercentage);

                // Schedules ImageTransferRefreshTask 100 ms later, and only while progressDialog
                // exists.
                new Handler().postDelayed(new ImageTransferRefreshTask(fragment), 100);
            }
        }
    }

    /**
     * Given to the media viewer, which reaches this dialog through it to drop deleted images.
     */
    public final class ViewerCallbackImpl implements ViewerCallback {
        public final ImagePickerDialog owner = ImagePickerDialog.this;
    }
}
