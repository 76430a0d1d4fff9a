/*
 * Full-screen dialog that lists device videos in a grid and lets the user filter by storage, pick
 * a folder, select items, and open, copy, move, rename, share or delete them. reloadVideos resets
 * the lists and starts VideoLoader on a background thread, which posts ListUpdater back to the UI
 * thread to build the adapter. Selection state is kept both on each VideoItem (selected,
 * selectionIndex) and in selectedVideos, and while that list is non-empty, taps toggle selection
 * instead of opening. Copy and move fill itemsToCopy, open a folder picker, and finish through
 * startTransfer, the polling updateProgress loop and onTransferFinished.
 */
package app.filebrowser;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quadevio.sdcardfilemanager.R;
import com.flashsdk.view.LoadingView;
import com.google.android.gms.internal.ads.w9;

import app.adapter.VideoListAdapter;
import ads.AdBannerLoader;
import callbacks.AlbumSelectListener;
import databinding.FragmentVideoBinding;
import app.ui.files.FolderPickerDialog;
import fileops.FileActions;
import fileops.ShareUtils;
import fileops.ThemeStyler;
import common.AppUtils;
import app.listener.DismissCallback;
import app.listener.ItemClickListener;
import model.FolderItem;
import app.model.VideoItem;
import opener.FileOpener;
import app.popup.MessageDialog;
import app.popup.PopupMenuDialog;
import ui.toolbar.ToolbarHelper;
import app.media.util.DialogFactory;
import app.media.util.FileUtils;
import app.media.util.ScreenUtils;
import views.ViewHelper;

import java.io.File;
import java.util.ArrayList;

public final class VideoFragment extends DialogFragment implements View.OnClickListener, ItemClickListener {
    /**
     * Notified in onDismiss, before the superclass handling runs.
     */
    public final DismissCallback dismissListener;
    public FragmentVideoBinding binding;
    public FragmentActivity activity;
    /**
     * Header text while nothing is selected, replaced by the chosen folder's name after a folder
     * pick.
     */
    public String folderTitle;
    /**
     * Either the sentinel ALL_FILES_FOLDER_NAME_KEY, which means no folder restriction, or a value
     * VideoLoader compares with each file's parent directory name.
     */
    public String folderKey;
    /**
     * Replaced with an empty list by reloadVideos, then filled by VideoLoader on its background
     * thread before ListUpdater hands it to the adapter.
     */
    public ArrayList<VideoItem> videos;
    /**
     * Selected items in the order they were picked; each selected item's selectionIndex is its
     * 1-based place in this list.
     */
    public ArrayList<VideoItem> selectedVideos;
    public VideoListAdapter adapter;
    /**
     * 1 keeps every video, 2 keeps paths containing phonePath and 3 keeps paths containing
     * sdCardPath; the value also chooses the filter icon.
     */
    public int filterType;
    public LoadingView loadingView;
    /**
     * Passed to the media query unchanged, so the most recently added videos come first.
     */
    public String sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC";
    /**
     * Size of the current transfer, used as the base for the progress percentage and shown in the
     * progress and completion messages.
     */
    public long totalBytes = 0;
    public boolean isMove = false;
    /**
     * isTransferring keeps updateProgress polling, and isMove chooses between the moving and
     * copying message.
     */
    public boolean isTransferring = false;
    public final String phonePath = FileUtils.getExternalStoragePath();
    public final String sdCardPath = FileUtils.getSdCardRootPath();
    public MessageDialog progressDialog;
    public static final int FIRST_INDEX = 0;
    /**
     * Folder chosen in the picker; startTransfer builds the target path inside it.
     */
    public File destinationDir;
    /**
     * Items the next copy or move acts on; it must be set before showDestinationPicker or
     * startTransfer reads it.
     */
    public ArrayList<VideoItem> itemsToCopy;
    /**
     * Position that removeVideo uses after a single-item move has finished.
     */
    public int moveTargetPosition;

    /**
     * Defaults to filter type 1 and no folder restriction.
     */
    public VideoFragment(DismissCallback callback) {
        this.filterType = 1;
        this.folderKey = "ALL_FILES_FOLDER_NAME_KEY";
        this.dismissListener = callback;
    }

    public VideoFragment(int filterType, DismissCallback callback) {
        this.folderKey = "ALL_FILES_FOLDER_NAME_KEY";
        this.filterType = filterType;
        this.dismissListener = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cached here because the listeners, loader and helpers all reach the activity through
        // this field, so it has to be set before any of them run.
        activity = requireActivity();
        folderTitle = getString(R.string.all_videos);
        Dialog dialog = DialogFactory.createFullScreenDialog(activity);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        binding = FragmentVideoBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.root);
        dialog.setOnKeyListener(new VideoBackKeyListener(this));
        dialog.show();
        AdBannerLoader.loadAdaptiveBanner(activity, binding.bannerContainer, getString(R.string.ad_id_banner_videos));
        loadingView = binding.loadingLayout.findViewById(R.id.loading_view);

        // The toolbar's left button goes to ClearSelectionListener (clear the selection or
        // dismiss) and its right button goes to FileMenuListener.
        ToolbarHelper.setupToolbar(activity, binding.toolbar, 2131230948, new ClearSelectionListener(this),
                2131230995, new FileMenuListener(this), folderTitle);
        int padding = getResources().getDimensionPixelSize(R.dimen.padding_normal);
        // The title may take the screen width minus six paddings and buttonWidth, so it stays
        // clear of the toolbar icons; for example, 1080 - 6 * 24 - 360 = 576.
        int buttonWidth = w9.d(activity, 40 * 3);
        binding.titleView.setMaxWidth(ScreenUtils.getScreenWidth(activity) - (padding * 6) - buttonWidth);

        updateFilterIcon();
        ThemeStyler.styleBackgroundColor(activity, binding.toolbar);
        ThemeStyler.styleAccentIcon(activity, binding.filterIcon);
        ThemeStyler.styleGrayIcon(activity, binding.dropdownIcon);
        ThemeStyler.styleGrayIcon(activity, binding.emptyView.findViewById(R.id.iv_empty));
        ThemeStyler.styleGrayText(activity, binding.emptyView.findViewById(R.id.tv_empty));
        ThemeStyler.styleLoadingStroke(activity, loadingView);

        // Loading starts last, after every view is bound and styled, because it disables the
        // header controls and starts loadingView.
        reloadVideos();
        binding.titleLayout.setOnClickListener(this);
        binding.filterIcon.setOnClickListener(this);
        return dialog;
    }

    /**
     * Puts the screen into a loading state and starts a fresh load, and ListUpdater later reverses
     * each of these steps. The lists are replaced rather than cleared, and the recycler's adapter
     * is removed, so no adapter is bound to the view while the loader thread fills the new list.
     */
    public void reloadVideos() {
        binding.leftButton.setEnabled(false);
        binding.selectButton.setEnabled(false);
        binding.filterIcon.setEnabled(false);
        binding.titleLayout.setEnabled(false);
        hideToolbarButtons();
        binding.loadingLayout.setVisibility(View.VISIBLE);
        loadingView.startLoading();
        videos = new ArrayList<>();
        selectedVideos = new ArrayList<>();
        binding.recyclerView.setAdapter(null);
        new Thread(new VideoLoader(this)).start();
    }

    @Override
    public void onClick(View v) {
        androidx.activity.ClickUtils.preventDoubleClick(v);
        int id = v.getId();
        // The filter menu offers the three types, and the one already active is added disabled so
        // it cannot be chosen again.
        if (id == R.id.iv_right_2) {
            int[] icons = {2131230977, 2131230992, 2131230986};
            int[] texts = {R.string.all, R.string.phone, R.string.SD_card};
            int[] types = {1, 2, 3};
            PopupMenuDialog menu = new PopupMenuDialog(activity);
            menu.position = 4;
            menu.addTitle(getString(R.string.filter));
            for (int i = 0; i < 3; i++) {
                menu.addItemEnabled(icons[i], getString(texts[i]), filterType != types[i], new VideoFilterListener(this, types[i]));
            }
            menu.show();
        } else if (id == R.id.layout_title) {
            // The tag check on the child fragment manager stops a second folder picker from
            // opening on quick repeated taps.
            String className = FolderPickerDialog.class.getSimpleName();
            if (DialogFactory.isFragmentMissing(getChildFragmentManager(), className)) {
                new FolderPickerDialog(filterType, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]
                        {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE},
                        folderKey, getString(R.string.all_videos), new AlbumSelectListener() {
                    @Override
                    public void onAlbumSelected(FolderItem folderItem) {
                        folderKey = folderItem.path;
                        folderTitle = folderItem.name;
                        binding.titleView.setText(folderTitle);
                        reloadVideos();
                    }
                }).show(getChildFragmentManager(), className);
            }
        }
    }

    /**
     * A tap opens the video while nothing is selected; once any item is selected, taps add items
     * to or remove them from the selection instead.
     */
    @Override
    public void onItemClick(View v, int position) {
        if (selectedVideos.isEmpty()) {
            VideoItem item = videos.get(position);
            FileOpener.open(activity, getChildFragmentManager(), item.file);
        } else toggleSelection(position);
    }

    /**
     * Any type other than 1 or 2, including 3, gets the last icon.
     */
    public void updateFilterIcon() {
        ImageView icon = binding.filterIcon;
        if (filterType == 1) icon.setImageResource(2131230968);
        else if (filterType == 2) icon.setImageResource(2131230992);
        else icon.setImageResource(2131230986);
    }

    /**
     * Called right after the four header controls have their enabled flags changed, by both
     * reloadVideos and ListUpdater, so ViewHelper can refresh each one to match.
     */
    public void hideToolbarButtons() {
        ViewHelper.refreshEnabledState(binding.leftButton);
        ViewHelper.refreshEnabledState(binding.selectButton);
        ViewHelper.refreshEnabledState(binding.filterIcon);
        ViewHelper.refreshEnabledState(binding.titleLayout);
    }

    /**
     * With no selection, a long press opens the per-item menu, where Move, Rename and Delete are
     * enabled only for writable files and Share only for regular files. With a selection active,
     * it toggles the item just as a tap does.
     */
    @Override
    public void onItemLongClick(View v, int position) {
        VideoItem item = videos.get(position);
        if (selectedVideos.isEmpty()) {
            PopupMenuDialog menu = new PopupMenuDialog(activity);
            menu.position = 0;
            menu.addTitle(item.file.getName());
            menu.addIconItem(2131230977, getString(R.string.open), v1 -> FileOpener.open(activity, getChildFragmentManager(), item.file));
            menu.addIconItem(2131230977, getString(R.string.open_with), v1 -> FileActions.openWith(activity, item.file));
            menu.addIconItem(2131230963, getString(R.string.select), v1 -> toggleSelection(position));
            // Copy uses the same destination picker as move, with move set to false and single set
            // to true.
            menu.addIconItem(2131230962, getString(R.string.copy), v1 -> {
                itemsToCopy = new ArrayList<>();
                itemsToCopy.add(item);
                showDestinationPicker(VideoFragment.this, false, true);
            });
            menu.addItemEnabled(2131230966, getString(R.string.move), item.file.canWrite(), new MoveClickListener(position, VideoFragment.this, item));
            menu.addItemEnabled(2131230965, getString(R.string.rename), item.file.canWrite(), new RenameClickListener(position, VideoFragment.this, item));
            menu.addIconItem(2131230971, getString(R.string.info), v1 -> FileActions.showInfo(activity, item.file));
            menu.addItemEnabled(2131230989, getString(R.string.share), item.file.isFile(), v1 -> ShareUtils.shareFile(activity, item.file));
            menu.addItemEnabled(2131231000, getString(R.string.delete), item.file.canWrite(), new DeleteClickListener(VideoFragment.this, position));
            menu.show();
        } else toggleSelection(position);
    }

    /**
     * Keeps the selectionIndex values as an unbroken 1..n sequence in the order of selectedVideos.
     * Deselecting shifts every larger index down by one and redraws those rows; for example, with
     * indexes 1, 2 and 3, deselecting the item at 2 moves the third item to 2.
     */
    public void toggleSelection(int position) {
        VideoItem item = videos.get(position);
        if (item.selected) {
            int selectionIndex = item.selectionIndex;
            int selectedSize = selectedVideos.size();
            selectedVideos.remove(item);
            item.selected = false;
            item.selectionIndex = 0;
            // When the removed item was the last one picked, its index equals the old size, no
            // index is larger, and the scan is skipped.
            if (selectionIndex < selectedSize) {
                for (int i = 0; i < videos.size(); i++) {
                    VideoItem mediaItem = videos.get(i);
                    if (mediaItem.selectionIndex > selectionIndex) {
                        mediaItem.selectionIndex--;
                        adapter.refreshItem(i);
                    }
                }
            }
        } else {
            selectedVideos.add(item);
            item.selected = true;
            // The index is set after the add, so the new item gets the new size: the first pick
            // gets 1.
            item.selectionIndex = selectedVideos.size();
        }
        adapter.refreshItem(position);
        updateHeader();
    }

    /**
     * With nothing selected, the header shows the folder title and enables the folder picker and
     * filter. Otherwise it shows the selected count, swaps the select icon and hides the filter,
     * so the folder and filter cannot change during a selection.
     */
    public void updateHeader() {
        if (selectedVideos.isEmpty()) {
            binding.titleView.setText(folderTitle);
            binding.selectButton.setImageResource(2131230995);
            binding.filterIcon.setVisibility(View.VISIBLE);
            binding.dropdownIcon.setVisibility(View.VISIBLE);
            binding.titleLayout.setEnabled(true);
        } else {
            String title = String.format(getString(R.string.s_selected), selectedVideos.size());
            binding.titleView.setText(title);
            binding.selectButton.setImageResource(2131230976);
            binding.filterIcon.setVisibility(View.GONE);
            binding.dropdownIcon.setVisibility(View.GONE);
            binding.titleLayout.setEnabled(false);
        }
    }

    /**
     * The item is read before its row is removed, because removal shifts later positions. The file
     * is deleted and rescanned on a separate thread while the list, adapter and empty view update
     * right away.
     */
    public void removeVideo(int position) {
        VideoItem item = videos.get(position);
        new Thread(() -> {
            FileActions.deleteRecursive(item.file);
            FileActions.scanMedia(activity, item.file);
        }).start();
        videos.remove(position);
        adapter.removeItem(position);
        if (videos.isEmpty()) binding.emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Scans from index 0 for the first selected item, removes it from the list and adapter, starts
     * its background delete, then calls itself and breaks once that call returns. For example,
     * with items 1 and 3 selected, the first call removes 1, the nested call finds the old item 3
     * at index 2, and the innermost call finds none. Each call clears selectedVideos and refreshes
     * the header.
     */
    public void removeSelectedVideos() {
        int i = 0;
        while (i < videos.size()) {
            VideoItem item = videos.get(i);
            if (!item.selected) {
                i++;
                continue;
            }
            videos.remove(i);
            adapter.removeItem(i);
            new Thread(() -> {
                FileActions.deleteRecursive(item.file);
                FileActions.scanMedia(activity, item.file);
            }).start();
            // Removes one selected item per call and recurses for the rest
            removeSelectedVideos();
            break;
        }
        selectedVideos.clear();
        updateHeader();
        if (videos.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * itemsToCopy must be filled first. move and single are handed through to MoveStartCallback
     * for the finish step. The call does nothing if a picker is already showing.
     */
    public static void showDestinationPicker(VideoFragment fragment, boolean move, boolean single) {
        // The picker receives only the File of each queued item, and move is passed both to the
        // picker and to MoveStartCallback.
        if (DialogFactory.isFragmentMissing(fragment.getChildFragmentManager(), filepicker.FolderPickerDialog.class.getSimpleName())) {
            ArrayList<File> files = new ArrayList<>();
            for (int i = 0; i < fragment.itemsToCopy.size(); i++) {
                files.add(fragment.itemsToCopy.get(i).file);
            }
            new filepicker.FolderPickerDialog(files, move, new MoveStartCallback(fragment, move, single))
                    .show(fragment.getChildFragmentManager(), filepicker.FolderPickerDialog.class.getSimpleName());
        }
    }

    public static void clearSelection(VideoFragment fragment) {
        // Back and the toolbar clear button both land here. With nothing selected the call goes to
        // dismiss(). Otherwise only the selection is cleared.
        if (fragment.selectedVideos.isEmpty()) {
            fragment.dismiss();
        } else {
            // Only selected rows are reset and redrawn; unselected rows are left alone.
            for (int i = 0; i < fragment.videos.size(); i++) {
                VideoItem item = fragment.videos.get(i);
                if (item.selected) {
                    item.selected = false;
                    item.selectionIndex = 0;
                    fragment.adapter.refreshItem(i);
                }
            }
            fragment.selectedVideos.clear();
            fragment.updateHeader();
        }
    }

    /**
     * Transfers only the first queued item per call, and does nothing when itemsToCopy is empty.
     * The target is a path that FileUtils.getAvailableFilePath derives from the source and
     * destinationDir, and the copy or move runs on its own thread in VideoFileMoveTask.
     */
    public static void startTransfer(VideoFragment fragment, boolean single) {
        if (!fragment.itemsToCopy.isEmpty()) {
            File source = fragment.itemsToCopy.get(0).file;
            File target = new File(FileUtils.getAvailableFilePath(source, fragment.destinationDir));
            new Thread(new VideoFileMoveTask(fragment, source, target, single)).start();
        }
    }

    /**
     * The percentage is copiedBytes divided by one hundredth of totalBytes: with 2,000,000 total,
     * one percent is 20,000 bytes, so 500,000 copied shows 25. Polling stops once isTransferring
     * is false or progressDialog is null.
     */
    public static void updateProgress(VideoFragment fragment) {
        if (fragment.isTransferring) {
            float percent = AppUtils.copiedBytes / (fragment.totalBytes / 100.0F);
            MessageDialog dialog = fragment.progressDialog;
            if (dialog != null) {
                dialog.updateMessage(String.format(fragment.getString(fragment.isMove ? R.string.format_moving_SS
                                : R.string.format_copying_SS), AppUtils.formatFileSize(AppUtils.copiedBytes),
                        AppUtils.formatFileSize(fragment.totalBytes)));
                fragment.progressDialog.updateProgress((int) percent);
                // Polls the transfer progress again shortly
                new Handler().postDelayed(new VideoTransferRefreshTask(fragment), 100L);
            }
        }
    }

    /**
     * After a move, the source rows leave the list: the row at the recorded position for a single
     * item, otherwise every selected row, with the matching background delete and rescan. A copy
     * leaves the list unchanged. The progress dialog then becomes a completion message whose
     * second button goes to DestinationClickListener.
     */
    public static void onTransferFinished(VideoFragment fragment, boolean moved, boolean single, File destination) {
        if (moved) {
            if (single) {
                fragment.removeVideo(fragment.moveTargetPosition);
            } else {
                fragment.removeSelectedVideos();
            }
        }
        fragment.progressDialog.showActionMessage(String.format(fragment.getString(moved ? R.string.move_completed_s
                        : R.string.copy_completed_s), AppUtils.formatFileSize(fragment.totalBytes)),
                fragment.getString(R.string.close),
                fragment.getString(R.string.destination_folder), new DestinationClickListener(fragment, destination));
    }

    /**
     * The dismiss callback runs before the superclass handling.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissListener.onDismiss();
        super.onDismiss(dialog);
    }

}
