/*
 * Shows a full-screen dialog that browses the folders under one storage root, lists each folder's
 * entries, and lets the user copy, move, delete, rename or inspect them. onCreateDialog must run
 * first: it binds the views into b, sets the default sort and opens rootPath. Every folder change
 * goes through navigateTo. navigateTo resets files and selectedFiles and starts LoadFilesRunnable,
 * which fills files on a worker thread. UpdateListRunnable then builds a new adapter, updates
 * history and restores the saved scroll position. Selection mode depends only on whether
 * headerFileSelected is visible, and the item click handlers and selection helpers all read and
 * write the FileItem.selected flags in files.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ClickUtils;
import androidx.activity.FileIconUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.sdcardfilemanager.R;
import com.quadevio.sdcardfilemanager.receiver.SystemBroadcastReceiver;
import com.flashsdk.view.LoadingView;

import actionsheet.ActionSheet;
import actionsheet.GridActionSheet;
import ads.AdBannerLoader;
import app.callback.MediaBroadcastListener;
import common.CommonUtils;
import app.databinding.FileManagerBinding;
import app.listener.DismissCallback;
import app.listener.FileCallback;
import app.listener.ItemClickListener;
import app.listener.NavigationCallback;
import app.media.util.DialogFactory;
import app.media.util.FileUtils;
import app.model.FileItem;
import opener.FileOpener;
import app.popup.MessageDialog;
import app.popup.PopupMenuDialog;
import prefs.Preferences;
import comparator.DateComparator;
import comparator.NameComparator;
import comparator.SizeComparator;
import app.ui.adapter.FileAdapter;
import toast.ToastUtils;
import views.ViewHelper;
import fileops.FileActions;
import fileops.ShareUtils;
import fileops.ThemeStyler;
import filepicker.FolderPickerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;

/**
 * A DialogFragment that handles its own header clicks, list item clicks and media broadcasts. It
 * registers itself in SystemBroadcastReceiver.listeners when its dialog is created and removes
 * itself in onDestroy.
 */
public final class FileManagerDialog extends DialogFragment implements View.OnClickListener, ItemClickListener, MediaBroadcastListener {

    /**
     * Back and Home treat this path as the top level. It also picks the Home icon: the home
     * drawable when it equals the external storage path, and the SD card drawable otherwise.
     */
    public final String rootPath;
    /**
     * Visited folder paths, oldest first, with no duplicates and never rootPath.
     * UpdateListRunnable keeps at most ten; the History sheet shows them newest first.
     */
    public final ArrayList<String> history = new ArrayList<>();
    /**
     * Maps a folder path to the first visible adapter position saved when leaving that folder
     * through openItem. Removing a key before a reload makes that folder open at the top.
     */
    public final LinkedHashMap<String, Integer> scrollPositions = new LinkedHashMap<>();
    /**
     * Raw list of File objects used as the Forward stack. Back pushes currentDir onto it and Next
     * pops the last entry. Opening a subfolder, Home, or a History pick clears it.
     */
    public final ArrayList forwardStack = new ArrayList<>();

    /**
     * currentDir is set only by navigateTo, before its listing loads. destinationDir is read by
     * startTransfer and onTransferDone as the copy or move target.
     */
    public File currentDir, startDir, targetDir, destinationDir;

    public Dialog dialog;
    public FragmentActivity activity;
    public FileManagerBinding b;
    /**
     * files is replaced by a new list on each navigateTo and filled by the loader thread.
     * selectedFiles is rebuilt by collectSelected and read by the transfer, info and delete
     * actions.
     */
    public ArrayList<FileItem> files, selectedFiles;
    public FileAdapter adapter;
    /**
     * Receives onDismiss when the dialog closes and onOpen when the new-text-file action is
     * chosen.
     */
    public final DismissCallback listener;
    /**
     * Progress dialog that updateProgress writes to only when it is non-null; onTransferDone calls
     * it unconditionally.
     */
    public MessageDialog pd;
    public LoadingView loadingView;

    /**
     * Applied by LoadFilesRunnable with Arrays.sort before hidden entries are filtered out.
     * sortOrder holds the localized label of the active option, so the Sort menu can disable that
     * option.
     */
    public Comparator<File> sortComparator;
    public String sortOrder;
    /**
     * totalBytes is the denominator of the progress percentage and appears in the completion
     * message. isOperationActive gates updateProgress, and isMoveOperation chooses between the
     * moving and copying text.
     */
    public long totalBytes = 0;
    public boolean isMoveOperation = false, isOperationActive = false;

    /**
     * Stores the root path, a start folder and the dismiss callback. The dialog always opens at
     * rootPath, whichever constructor is used.
     */
    public FileManagerDialog(String path, File dir, DismissCallback fileCallback) {
        rootPath = path;
        startDir = dir;
        listener = fileCallback;
    }

    /**
     * Leaves startDir and targetDir null.
     */
    public FileManagerDialog(String path, DismissCallback listener) {
        rootPath = path;
        this.listener = listener;
    }

    public FileManagerDialog(String path, File startDir, File targetDir, DismissCallback listener) {
        rootPath = path;
        this.startDir = startDir;
        this.targetDir = targetDir;
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The callback runs before the framework's own dismissal handling.
        listener.onDismiss();

        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // activity must be assigned here, before any other method runs, because every other method
        // reads it.
        activity = requireActivity();
        dialog = DialogFactory.createFullScreenDialog(activity);
        if (dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        /**
         * INFLATE XML --------------------------------------------------------------------------------------------------------------------------------------
         */
        View root = dialog.getLayoutInflater().inflate(R.layout.dialog_file_manager, null, false);
        // Id of the first required view that is missing from the layout
        int missingId = R.id.empty;
        // Each lookup first records the id it is about to search for in missingId, then breaks out
        // of this labeled block if the view is absent. The code after the block therefore always
        // knows which view was missing. For example, if iv_home is absent, missingId is still
        // R.id.iv_home when the break happens.
        bind:
        {
            View empty = FileIconUtils.findDescendantById(root, R.id.empty);
            if (empty == null) break bind;
            missingId = R.id.header;
            RelativeLayout header = (RelativeLayout) FileIconUtils.findDescendantById(root, R.id.header);
            if (header == null) break bind;
            missingId = R.id.header_file_manager;
            LinearLayout headerFileManager = (LinearLayout) FileIconUtils.findDescendantById(root, R.id.header_file_manager);
            if (headerFileManager == null) break bind;
            missingId = R.id.header_file_selected;
            RelativeLayout headerFileSelected = (RelativeLayout) FileIconUtils.findDescendantById(root, R.id.header_file_selected);
            if (headerFileSelected == null) break bind;
            missingId = R.id.iv_add;
            ImageView ivAdd = (ImageView) FileIconUtils.findDescendantById(root, R.id.iv_add);
            if (ivAdd == null) break bind;
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) FileIconUtils.findDescendantById(root, R.id.iv_back);
            if (ivBack == null) break bind;
            missingId = R.id.iv_cancel_select;
            ImageView ivCancelSelect = (ImageView) FileIconUtils.findDescendantById(root, R.id.iv_cancel_select);
            if (ivCancelSelect == null) break bind;
            missingId = R.id.iv_history;
            ImageView ivHistory = (ImageView) FileIconUtils.findDescendantById(root, R.id.iv_history);
            if (ivHistory == null) break bind;
            missingId = R.id.iv_home;
            ImageView ivHome = (ImageView) FileIconUtils.findDescendantById(root, R.id.iv_home);
            if (ivHome == null) break bind;
            missingId = R.id.iv_more;
            ImageView ivMore = (ImageView) FileIconUtils.findDescendantById(root, R.id.iv_more);
            if (ivMore == null) break bind;
            missingId = R.id.iv_next;
            ImageView ivNext = (ImageView) FileIconUtils.findDescendantById(root, R.id.iv_next);
            if (ivNext == null) break bind;
            missingId = R.id.iv_refresh;
            ImageView ivRefresh = (ImageView) FileIconUtils.findDescendantById(root, R.id.iv_refresh);
            if (ivRefresh == null) break bind;
            missingId = R.id.iv_select_options;
            ImageView ivSelectOptions = (ImageView) FileIconUtils.findDescendantById(root, R.id.iv_select_options);
            if (ivSelectOptions == null) break bind;
            missingId = R.id.iv_sort;
            ImageView ivSort = (ImageView) FileIconUtils.findDescendantById(root, R.id.iv_sort);
            if (ivSort == null) break bind;
            missingId = R.id.layout_ad;
            FrameLayout layoutAd = (FrameLayout) FileIconUtils.findDescendantById(root, R.id.layout_ad);
            if (layoutAd == null) break bind;
            missingId = R.id.layout_history;
            RelativeLayout layoutHistory = (RelativeLayout) FileIconUtils.findDescendantById(root, R.id.layout_history);
            if (layoutHistory == null) break bind;
            missingId = R.id.layout_history_items;
            LinearLayout layoutHistoryItems = (LinearLayout) FileIconUtils.findDescendantById(root, R.id.layout_history_items);
            if (layoutHistoryItems == null) break bind;
            // The inflated root itself is used as the root layout and is passed twice to the
            // binding. It is not looked up by id, so it has no missing-id check.
            RelativeLayout layoutRoot = (RelativeLayout) root;
            missingId = R.id.loading;
            View loading = FileIconUtils.findDescendantById(root, R.id.loading);
            if (loading == null) break bind;
            missingId = R.id.rv;
            RecyclerView rv = (RecyclerView) FileIconUtils.findDescendantById(root, R.id.rv);
            if (rv == null) break bind;
            missingId = R.id.scroll_view_history;
            if (FileIconUtils.findDescendantById(root, R.id.scroll_view_history) == null) break bind;
            missingId = R.id.tv_count_selected;
            TextView tvCountSelected = (TextView) FileIconUtils.findDescendantById(root, R.id.tv_count_selected);
            if (tvCountSelected == null) break bind;

            // Only reached when every required view was found, so the binding never holds a null
            // view.
            b = new FileManagerBinding(layoutRoot, empty, header, headerFileManager, headerFileSelected, ivAdd, ivBack,
                    ivCancelSelect, ivHistory, ivHome, ivMore, ivNext, ivRefresh, ivSelectOptions, ivSort, layoutAd,
                    layoutHistory, layoutHistoryItems, layoutRoot, loading, rv, tvCountSelected);
            dialog.setContentView(layoutRoot);
            dialog.setOnKeyListener(new ConfirmKeyListener(this));

            /**
             * INIT ADLIB ---------------------------------------------------------------------------------------------------------------------------------------
             */
            dialog.show();
            // The banner is loaded into layoutAd after the dialog is shown.
            AdBannerLoader.loadAdaptiveBanner(activity, b.layoutAd, getString(R.string.ad_id_banner_file_manager));

            /**
             * INIT VIEWS ----------------------------------------------------------------------------------------------------------------------------------------
             */
            loadingView = b.loading.findViewById(R.id.loading_view);

            // The eight header buttons stay disabled until the first listing finishes.
            // UpdateListRunnable then enables them according to the folder just loaded.
            b.ivBack.setEnabled(false);
            b.ivNext.setEnabled(false);
            b.ivAdd.setEnabled(false);
            b.ivHistory.setEnabled(false);
            b.ivRefresh.setEnabled(false);
            b.ivMore.setEnabled(false);
            b.ivSort.setEnabled(false);
            b.ivHome.setEnabled(false);

            // Uses an exact comparison with the external storage path, while updateBreadcrumbs
            // uses contains() for its own choice of storage root.
            b.ivHome.setImageResource(rootPath.equals(FileUtils.getExternalStoragePath()) ? R.drawable.ic_home_black_24dp : R.drawable.ic_sd_storage_black_24dp);

            // Applied after the setEnabled calls above so the eight buttons reflect their disabled
            // state.
            updateNavButtons();

            /**
             * COLOR THEME --------------------------------------------------------------------------------------------------------------------------------------
             */
            ThemeStyler.styleBackgroundColor(activity, b.layoutRoot);
            ThemeStyler.styleBackgroundColor(activity, b.loading);
            ThemeStyler.styleHeaderBackground(activity, b.header);
            ThemeStyler.styleListSelectorNormal(activity, b.layoutHistory);
            ThemeStyler.styleAccentIcon(activity, b.ivBack);
            ThemeStyler.styleAccentIcon(activity, b.ivNext);
            ThemeStyler.styleAccentIcon(activity, b.ivAdd);
            ThemeStyler.styleAccentIcon(activity, b.ivHistory);
            ThemeStyler.styleAccentIcon(activity, b.ivRefresh);
            ThemeStyler.styleAccentIcon(activity, b.ivMore);
            ThemeStyler.styleAccentIcon(activity, b.ivCancelSelect);
            ThemeStyler.styleAccentIcon(activity, b.ivSelectOptions);
            ThemeStyler.styleTintedIcon(activity, b.ivSort);
            ThemeStyler.styleTintedIcon(activity, b.ivHome);

            ThemeStyler.styleTextColors(activity, b.tvCountSelected);
            ThemeStyler.styleGrayIcon(activity, b.empty.findViewById(R.id.iv_empty));
            ThemeStyler.styleGrayText(activity, b.empty.findViewById(R.id.tv_empty));
            ThemeStyler.styleLoadingStroke(activity, loadingView);

            // Name order is the default for each new dialog. The Sort menu replaces both the
            // comparator and the label together.
            sortComparator = new NameComparator();
            sortOrder = getString(R.string.name);

            /**
             * SET CLICK LISTENER ----------------------------------------------------------------------------------------------------------------------------------------
             */
            b.ivBack.setOnClickListener(this);
            b.ivNext.setOnClickListener(this);
            b.ivAdd.setOnClickListener(this);
            b.ivHistory.setOnClickListener(this);
            b.ivRefresh.setOnClickListener(this);
            b.ivMore.setOnClickListener(this);
            b.ivCancelSelect.setOnClickListener(this);
            b.ivSelectOptions.setOnClickListener(this);
            b.ivHome.setOnClickListener(this);
            b.ivSort.setOnClickListener(this);

            // REGISTER RECEIVER
            SystemBroadcastReceiver.listeners.add(this);

            // First listing of rootPath, started after the receiver registration on the previous
            // line. navigateTo shows the loading view, and the passed callback runs once the list
            // is attached.
            navigateTo(new File(rootPath), new ScrollToSelectedCallback(this));

            return dialog;
        }
        // Reached only through a break in the bind block. The message names the resource of the
        // first missing view, found through missingId.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Saves the current folder's first visible position, then opens the tapped entry through
     * navigateTo. navigateTo launches files and loads folders. GridLayoutManager extends
     * LinearLayoutManager, so the position is saved in both list and grid mode. An entry deleted
     * outside the app only produces a "file not found" toast.
     */
    public final void openItem(int position) {
        File file = files.get(position).file;

        if (file.exists()) {
            RecyclerView.LayoutManager layoutManager = b.rv.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager)
                scrollPositions.put(currentDir.getPath(), ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition());
            // The Forward stack is dropped only when a folder is entered. Opening a file keeps it.
            if (file.isDirectory()) forwardStack.clear();
            navigateTo(file, null);
        } else ToastUtils.showToast(activity, activity.getString(R.string.file_not_found));
    }

    /**
     * Each call handles only the first selected entry. It removes that entry from files, notifies
     * the adapter, starts a background delete for it, and then calls itself to scan again from
     * index 0. For example, with selected entries at indices 1 and 3, the first call removes index
     * 1. The former index 3 is now index 2, and the recursive call finds it. The recursion depth
     * equals the number of selected entries.
     */
    public final void deleteSelected() {
        // The folder's saved scroll position is dropped because the rows have shifted.
        scrollPositions.remove(currentDir.getPath());
        hideSelectionBar();

        for (int i = 0; i < files.size(); i++) {
            FileItem f = files.get(i);
            if (f.selected) {
                files.remove(i);
                adapter.notifyItemRemoved(i);

                new Thread(new DeleteFileRunnable(f)).start();

                deleteSelected();
                break;
            }
        }
        // Runs in every recursive frame. After the last removal it shows the empty view if nothing
        // is left.
        if (files.isEmpty()) b.empty.setVisibility(View.VISIBLE);
    }

    /**
     * 歷史路徑按鈕UI生成 道路指示
     */
    public final void updateBreadcrumbs(boolean enableClick) {
        b.layoutHistoryItems.removeAllViews();

        // The storage root is the external storage path when rootPath contains it, and the SD card
        // root otherwise.
        String storageRoot = rootPath.contains(FileUtils.getExternalStoragePath()) ? FileUtils.getExternalStoragePath() : FileUtils.getSdCardRootPath();
        // replaceAll treats storageRoot as a regular expression. Example: with storageRoot
        // "/storage/x" and currentDir "/storage/x/Music/Live", the remainder is "/Music/Live",
        // which splits into "", "Music" and "Live"; the leading empty part is skipped below.
        if (currentDir.getPath().replaceAll(storageRoot, "").contains(File.separator)) {
            // Splitting on File.separator, which is "/" on Android, gives one part per folder
            // level below the root.
            String[] parts = currentDir.getPath().replaceAll(storageRoot, "").split(File.separator);
            for (String part : parts) {
                if (CommonUtils.isEmpty(part)) continue;

                LayoutInflater inflater = getLayoutInflater();
                View view = inflater.inflate(R.layout.item_history, null);
                ImageView ivHistory = view.findViewById(R.id.iv);
                TextView tvHistory = view.findViewById(R.id.tv);

                ThemeStyler.styleGrayIcon(activity, ivHistory);
                // For "/Music/Live", "Music" gets the normal text color and "Live" gets the gray
                // color.
                if (!part.equals(parts[parts.length - 1]) && enableClick) {
                    ThemeStyler.styleTextColors(activity, tvHistory);
                } else ThemeStyler.styleGrayText(activity, tvHistory);

                tvHistory.setText(part);

                if (enableClick)
                    tvHistory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rebuilds the target path by appending segments until the first one
                            // equal to the clicked name. With duplicate names such as "A/B/A",
                            // clicking either "A" leads to storageRoot/A.
                            StringBuilder path = new StringBuilder(storageRoot + File.separator);

                            for (String segment : parts) {
                                if (CommonUtils.isEmpty(segment)) continue;

                                if (segment.equals(part)) {
                                    path.append(part);
                                    // When the rebuilt path equals currentDir, the click does
                                    // nothing, so tapping the current folder's own name causes no
                                    // reload.
                                    if (!path.toString().equals(currentDir.getPath())) {
                                        ClickUtils.preventDoubleClick(v);
                                        navigateTo(new File(path.toString()), null);
                                    }
                                    break;
                                }

                                path.append(segment).append(File.separator);
                            }
                        }
                    });

                b.layoutHistoryItems.addView(view);
            }
        }
    }

    /**
     * Rebuilds selectedFiles as a new list, in list order, holding every FileItem whose selected
     * flag is set. Callers run it before reading selectedFiles so the list matches the current
     * flags.
     */
    public final void collectSelected() {
        selectedFiles = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            FileItem f = files.get(i);
            if (f.selected) selectedFiles.add(f);
        }
    }

    /**
     * Swaps the normal header for the selection header and shows the count, for example "3
     * selected" when three flags are set. With no selected entries it falls back to
     * hideSelectionBar. Because selection mode is keyed off this header, emptying the selection
     * returns the list to browse mode.
     */
    public final void updateSelectionBar() {
        collectSelected();
        if (!selectedFiles.isEmpty()) {
            b.headerFileManager.setVisibility(View.GONE);
            b.headerFileSelected.setVisibility(View.VISIBLE);
            b.tvCountSelected.setText(String.format(getString(R.string.s_selected), selectedFiles.size()));
        } else hideSelectionBar();
    }

    /**
     * Does nothing when the selection header is already hidden, so it is safe to call after every
     * load and every delete.
     */
    public final void hideSelectionBar() {
        if (b.headerFileSelected.getVisibility() == View.VISIBLE) {
            b.headerFileManager.setVisibility(View.VISIBLE);
            b.headerFileSelected.setVisibility(View.GONE);
        }
    }

    /**
     * Passes each of the eight navigation buttons to ViewHelper.refreshEnabledState. The selection
     * header's two buttons are not included. It is called after each group of setEnabled changes.
     */
    public final void updateNavButtons() {
        ViewHelper.refreshEnabledState(b.ivBack);
        ViewHelper.refreshEnabledState(b.ivNext);
        ViewHelper.refreshEnabledState(b.ivAdd);
        ViewHelper.refreshEnabledState(b.ivHistory);
        ViewHelper.refreshEnabledState(b.ivRefresh);
        ViewHelper.refreshEnabledState(b.ivMore);
        ViewHelper.refreshEnabledState(b.ivSort);
        ViewHelper.refreshEnabledState(b.ivHome);
    }

    /**
     * The single entry point for showing a path. An unreadable path gets a toast naming a file or
     * a folder, and nothing else changes. A readable file goes to FileOpener. A readable folder
     * becomes currentDir and is listed on a worker thread. Anything that exists as neither a file
     * nor a folder only gets the general error toast.
     */
    public final void navigateTo(File folder, NavigationCallback callback) {

        // Check if the file is accessible
        if (!folder.canRead()) {
            int i = folder.isFile() ? R.string.unable_to_access_file : R.string.unable_to_access_folder;
            ToastUtils.showToast(activity, getString(i));
            return;
        }

        // Open the file if it is a file
        if (folder.isFile()) {
            FileOpener.open(activity, getChildFragmentManager(), folder);
            return;
        }

        // Set the current directory if it is a directory
        if (folder.isDirectory()) {
            // Set before the listing starts, so the breadcrumbs and UpdateListRunnable read the
            // new folder.
            currentDir = folder;

            updateBreadcrumbs(false);
            // This value lasts only while loading. UpdateListRunnable enables Back unconditionally
            // when the listing is attached.
            b.ivBack.setEnabled(currentDir.getPath().equals(rootPath));

            // Disable all navigation buttons
            b.ivNext.setEnabled(false);
            b.ivAdd.setEnabled(false);
            b.ivHistory.setEnabled(false);
            b.ivRefresh.setEnabled(false);
            b.ivMore.setEnabled(false);
            b.ivSort.setEnabled(false);
            b.ivHome.setEnabled(false);
            updateNavButtons();

            b.loading.setVisibility(View.VISIBLE);
            loadingView.startLoading();

            // New lists are assigned before the worker starts because LoadFilesRunnable appends
            // into dialog.files. The adapter is detached so the view shows no rows until
            // UpdateListRunnable attaches a new adapter over the filled list.
            files = new ArrayList<>();
            selectedFiles = new ArrayList<>();
            b.rv.setAdapter(null);

            new Thread(new LoadFilesRunnable(this, folder, callback)).start();
        } else
            ToastUtils.showToast(activity, activity.getString(R.string.error_general));
    }

    @Override
    public void onMediaUnmounted() {
        // Closes the dialog on an unmount broadcast unless it is browsing the external storage
        // root.
        if (!rootPath.equals(FileUtils.getExternalStoragePath())) dismiss();
    }

    /**
     * FRAGMENT EVENTS
     */

    @Override
    public void onMediaUnmountable() {
    }

    @Override
    public void onMediaScannerFinished() {
    }

    @Override
    public void onMediaScannerScanFile() {
    }

    @Override
    public void onMediaShared() {
    }

    @Override
    public void onDestroy() {
        // Unregisters the broadcast listener that onCreateDialog registered, so a destroyed
        // fragment no longer receives media events.
        SystemBroadcastReceiver.listeners.remove(this);

        // Clears the keep-screen-on flag added in onCreateDialog.
        if (dialog.getWindow() != null)
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onDestroy();
    }

    /**
     * INTERFACE EVENTS
     */

    @Override
    public void onMediaChecking() {
    }

    @Override
    public void onMediaButton() {
    }

    @Override
    public void onMediaBadRemoval() {
    }

    @Override
    public void onMediaMounted() {
    }

    @Override
    public void onMediaRemoved() {
    }

    @Override
    public void onMediaNofs() {
    }

    @Override
    public void onMediaEject() {
    }

    @Override
    public void onMediaScannerStarted() {
    }

    /**
     * OnClick - File Manager - Navigation Buttons -------------------------------------------------------------------------------------------------------------------------------------------
     */

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Applied to every header button before the action runs.
        ClickUtils.preventDoubleClick(v);
        if (id == R.id.iv_back) {
            // At the root, or before any folder is set, Back makes the same dismiss() call as an unmount.
            if (currentDir != null && !currentDir.getPath().equals(rootPath)) {
                // The folder being left is pushed for Next, and its saved scroll entry is removed.
                // The parent's entry stays, so returning restores the parent's earlier position.
                forwardStack.add(currentDir);
                scrollPositions.remove(currentDir.getPath());
                navigateTo(currentDir.getParentFile(), null);
            } else dismiss();
        } else if (id == R.id.iv_next) {
            if (!forwardStack.isEmpty()) {
                // Pops the most recent folder left by Back. Next does nothing when the stack is
                // empty, which also matches the button's disabled state.
                File nextDir = (File) forwardStack.get(forwardStack.size() - 1);
                forwardStack.remove(forwardStack.size() - 1);
                navigateTo(nextDir, null);
            }
        } else if (id == R.id.iv_home) {
            // Home always opens the root at the top and discards any Forward history.
            scrollPositions.remove(rootPath);
            forwardStack.clear();

            navigateTo(new File(rootPath), null);
        } else if (id == R.id.iv_add) {
            GridActionSheet as = new GridActionSheet(activity);
            as.addTitleLabel(getString(R.string.create_new));
            as.columns = 2;

            // After a folder is created, refreshAndSelect reloads currentDir and highlights the
            // new entry without smooth scrolling.
            as.addItem(R.drawable.ic_folder_black_24dp, getString(R.string.folder), clicked -> FileActions.createFolder(activity, currentDir, file -> refreshAndSelect(currentDir, file, false)));
            as.addItem(R.drawable.ic_file, getString(R.string.text_file), clicked -> {
                // The tag check allows only one NewTextFileDialogFragment at a time.
                // listener.onOpen runs whether or not a new dialog was shown.
                if (DialogFactory.isFragmentMissing(getChildFragmentManager(), NewTextFileDialogFragment.class.getSimpleName()))
                    new NewTextFileDialogFragment(
                            currentDir,
                            file -> refreshAndSelect(currentDir, file, false)
                    ).show(getChildFragmentManager(), NewTextFileDialogFragment.class.getSimpleName());

                listener.onOpen();
            });

            as.show();
        } else if (id == R.id.iv_history) {
            GridActionSheet as = new GridActionSheet(activity);
            as.addTitleLabel(getString(R.string.history));
            as.columns = 2;

            // Walks history from its end, so the newest visit comes first. Each entry's label is
            // the text after its last separator; for example, "/storage/x/Music" shows as "Music".
            // The fourth argument is false for the folder currently shown.
            for (int i = 0; i < history.size(); i++) {
                int k = history.size() - 1 - i;
                String name = history.get(k).substring(history.get(k).lastIndexOf(File.separator) + 1, history.get(k).length());
                String path = history.get(k);

                as.addItemWithOptions(R.drawable.ic_folder_black_24dp, name, false, !currentDir.getPath().equals(path), clicked -> {
                    forwardStack.clear();
                    scrollPositions.remove(path);
                    navigateTo(new File(path), null);
                });
            }
            as.show();
        } else if (id == R.id.iv_sort) {
            PopupMenuDialog popup = new PopupMenuDialog(activity);
            popup.position = 3;
            popup.addTitle(getString(R.string.sort));

            // Each sort option is disabled while it is the active one. Choosing an option sets
            // both the label and the comparator, drops the saved scroll position, and reloads
            // currentDir so LoadFilesRunnable sorts again.
            popup.addItemEnabled(R.drawable.ic_mode_date_white_24dp, getString(R.string.date), !sortOrder.equals(getString(R.string.date)), clicked -> {
                sortOrder = getString(R.string.date);
                sortComparator = new DateComparator();
                scrollPositions.remove(currentDir.getPath());
                navigateTo(currentDir, null);
            });
            popup.addItemEnabled(R.drawable.ic_swap_vert_white_24dp, getString(R.string.size), !sortOrder.equals(getString(R.string.size)), clicked -> {
                sortOrder = getString(R.string.size);
                sortComparator = new SizeComparator();
                scrollPositions.remove(currentDir.getPath());
                navigateTo(currentDir, null);
            });
            popup.addItemEnabled(R.drawable.ic_sort_alpha_asc_white_24dp, getString(R.string.name), !sortOrder.equals(getString(R.string.name)), clicked -> {
                sortOrder = getString(R.string.name);
                sortComparator = new NameComparator();
                scrollPositions.remove(currentDir.getPath());
                navigateTo(currentDir, null);
            });
            popup.show();
        } else if (id == R.id.iv_more) {
            PopupMenuDialog popup = new PopupMenuDialog(activity);
            popup.position = 4;
            popup.addTitle(getString(R.string.more));

            // Select All is disabled for an empty folder. It sets every flag, refreshes each row,
            // and then shows the selection header.
            popup.addItemEnabled(R.drawable.ic_select_multiple_white_24dp, getString(R.string.select_all), !files.isEmpty(), clicked -> {
                for (int i = 0; i < files.size(); i++) {
                    FileItem f = files.get(i);
                    f.selected = true;
                    adapter.notifyItemChanged(i);
                }

                updateSelectionBar();
            });
            // The icon shows the current hidden-files setting. The item flips the SHOW_HIDDEN_FILE
            // preference and reloads, and the loader reads that preference on every entry.
            popup.addIconItem(CommonUtils.isShowHidden(activity) ? R.drawable.ic_hidden_visible_white_24dp : R.drawable.ic_hidden_invisible_white_24dp, getString(R.string.hidden_items), clicked -> {
                Preferences.putBoolean(activity, "SHOW_HIDDEN_FILE", !CommonUtils.isShowHidden(activity));
                scrollPositions.remove(currentDir.getPath());
                navigateTo(currentDir, null);
            });
            // The icon reflects a VIEW_MODE of 1 versus any other value, the same test
            // UpdateListRunnable uses to choose the list or grid layout.
            popup.addIconItem(Preferences.getInt(1, activity, "VIEW_MODE") == 1 ? R.drawable.ic_list_check_white_24dp : R.drawable.ic_grid_check_white_24dp, getString(R.string.view_mode), new ViewModeMenu(this));

            popup.show();
        } else if (id == R.id.iv_select_options) {
            // Brings selectedFiles up to date so the title count and every action below work on
            // the current selection.
            collectSelected();

            PopupMenuDialog popup = new PopupMenuDialog(activity);
            popup.position = 4;
            popup.addTitle(String.format(getString(R.string.s_selected), selectedFiles.size()));

            popup.addIconItem(R.drawable.ic_copy_white_24dp, getString(R.string.copy), clicked -> showTransferDialog(this, false, false));

            // Move and Delete are disabled when currentDir is not writable. Copy and Info are
            // always offered.
            popup.addItemEnabled(R.drawable.ic_move_white_24dp, getString(R.string.move), currentDir.canWrite(), clicked -> showTransferDialog(this, true, false));

            popup.addIconItem(R.drawable.ic_information_white_24dp, getString(R.string.info), new InfoClick(this));

            popup.addItemEnabled(R.drawable.ic_bin_white_24dp, getString(R.string.delete), currentDir.canWrite(), clicked -> {
                MessageDialog dialog = new MessageDialog(activity);
                dialog.show();

                // Picks the plural string when more than one entry is selected. For example, two
                // entries use confirm_delete_s_items with "2", and one entry uses the singular
                // form with "1".
                dialog.showActionMessage(String.format(getString(selectedFiles.size() > 1 ? R.string.confirm_delete_s_items : R.string.confirm_delete_s_item), selectedFiles.size() + ""), getString(R.string.cancel), getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        dialog.dismiss();
                        deleteSelected();
                    }
                });
            });

            popup.show();
        } else if (id == R.id.iv_cancel_select) {
            // Clears only the rows that were selected and notifies only those rows. It then
            // empties selectedFiles and returns to browse mode.
            for (int i = 0; i < files.size(); i++) {
                FileItem f = files.get(i);
                if (f.selected) {
                    f.selected = false;
                    adapter.notifyItemChanged(i);
                }
            }

            selectedFiles.clear();

            hideSelectionBar();
        } else if (id == R.id.iv_refresh) {
            // Reloads currentDir from the top, since its saved position is removed first.
            scrollPositions.remove(currentDir.getPath());
            navigateTo(currentDir, null);
        }
    }

    /**
     * OnClick - File Manager - List ---------------------------------------------------------------------------------------------------------------------------------------------------
     */

    @Override
    public void onItemClick(View v, int position) {
        // In browse mode a tap opens the entry. In selection mode it toggles that entry's flag,
        // and updateSelectionBar may leave selection mode if nothing remains selected.
        if (b.headerFileSelected.getVisibility() == View.GONE) {
            openItem(position);
        } else {
            files.get(position).selected = !files.get(position).selected;

            adapter.notifyItemChanged(position);
            updateSelectionBar();
        }
    }

    /**
     * OnLongClick - File Manager - List ---------------------------------------------------------------------------------------------------------------------------------------------------
     */
    @Override
    public void onItemLongClick(View v, int position) {
        // In browse mode a long press opens a menu for this one entry. In selection mode it
        // toggles the flag, like a tap does.
        FileItem f = files.get(position);
        if (b.headerFileSelected.getVisibility() == View.GONE) {
            PopupMenuDialog popup = new PopupMenuDialog(activity);
            popup.position = 0;
            popup.addTitle(f.name);

            popup.addIconItem(R.drawable.ic_export_white_24dp, getString(R.string.open), clicked -> openItem(position));
            // Open With and Share are enabled only for regular files. Move, Rename and Delete need
            // a writable currentDir.
            popup.addItemEnabled(R.drawable.ic_export_white_24dp, getString(R.string.open_with), f.file.isFile(), clicked -> FileActions.openWith(activity, f.file));
            popup.addIconItem(R.drawable.ic_select_multiple_white_24dp, getString(R.string.select), clicked -> {
                f.selected = !f.selected;

                adapter.notifyItemChanged(position);
                updateSelectionBar();
            });
            popup.addIconItem(R.drawable.ic_copy_white_24dp, getString(R.string.copy), clicked -> {
                // Marks this entry selected and rebuilds selectedFiles before the picker reads
                // them. The final true asks onTransferDone to close the progress dialog and
                // highlight the result instead of showing a summary.
                f.selected = true;
                adapter.notifyItemChanged(position);

                collectSelected();
                showTransferDialog(this, false, true);
            });
            popup.addItemEnabled(R.drawable.ic_move_white_24dp, getString(R.string.move), currentDir.canWrite(), clicked -> {
                f.selected = true;
                adapter.notifyItemChanged(position);

                collectSelected();
                showTransferDialog(this, true, true);
            });
            popup.addItemEnabled(R.drawable.ic_edit_pencil_white_24dp, getString(R.string.rename), currentDir.canWrite(), new RenameClick(this, f, position));
            popup.addIconItem(R.drawable.ic_information_white_24dp, getString(R.string.info), clicked -> FileActions.showInfo(activity, f.file));
            popup.addItemEnabled(R.drawable.ic_share_white_24dp, getString(R.string.share), f.file.isFile(), clicked -> ShareUtils.shareFile(activity, f.file));

            popup.addItemEnabled(R.drawable.ic_bin_white_24dp, getString(R.string.delete), currentDir.canWrite(), new DeleteClick(this, f, position));
            popup.show();
        } else {
            f.selected = !f.selected;
            adapter.notifyItemChanged(position);

            updateSelectionBar();
        }
    }

    /**
     * Click - File Manager - Delete ---------------------------------------------------------------------------------------------------------------------------------------------------
     */

    public static final class DeleteClick implements View.OnClickListener {

        /**
         * The captured position is the index the entry had when the menu was built. The confirm
         * step removes that index from files.
         */
        public final FileManagerDialog dialog;
        public final FileItem item;
        public final int position;

        public DeleteClick(FileManagerDialog dialog, FileItem item, int position) {
            this.dialog = dialog;
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Asks for confirmation before anything is deleted. The actual work happens in
            // DeleteConfirmClick.
            MessageDialog confirmDialog = new MessageDialog(dialog.activity);
            confirmDialog.show();

            confirmDialog.showActionMessage(dialog.getString(R.string.confirm_delete_item), dialog.getString(R.string.cancel), dialog.getString(R.string.ok), new DeleteConfirmClick(this, confirmDialog));
        }

        public static final class DeleteConfirmClick implements View.OnClickListener {

            public final DeleteClick click;
            public final MessageDialog confirm;

            public DeleteConfirmClick(DeleteClick click, MessageDialog confirm) {
                this.click = click;
                this.confirm = confirm;
            }

            @Override
            public void onClick(View view) {
                // Starts the disk delete on a worker thread. The entry is then removed from the
                // list at the stored position right away, without waiting for the delete. The
                // runnable reads click.item, not the list, so removing the row does not change
                // which file it deletes.
                confirm.dismiss();

                new Thread(new DeleteAndRefreshRunnable(this)).start();

                click.dialog.files.remove(click.position);
                click.dialog.adapter.notifyItemRemoved(click.position);

                FileManagerDialog dialog = click.dialog;
                // The folder's saved scroll entry is dropped because the rows have shifted.
                dialog.scrollPositions.remove(dialog.currentDir.getPath());

                if (dialog.files.isEmpty()) dialog.b.empty.setVisibility(View.VISIBLE);
            }

            public static final class DeleteAndRefreshRunnable implements Runnable {

                public final DeleteConfirmClick confirmClick;

                public DeleteAndRefreshRunnable(DeleteConfirmClick confirmClick) {
                    this.confirmClick = confirmClick;
                }

                @Override
                public void run() {
                    DeleteClick click = confirmClick.click;
                    // Whether the entry is a file is recorded before deleting it. Once the path is
                    // gone, File.isFile() returns false, and the media scan for removed files
                    // would be skipped.
                    boolean wasFile = click.item.file.isFile();
                    FileActions.deleteRecursive(click.item.file);

                    if (wasFile) {
                        FileActions.scanMedia(click.dialog.activity, click.item.file);
                    }
                }
            }
        }
    }

    /**
     * Click - File Manager - Rename click ---------------------------------------------------------------------------------------------------------------------------------------------------
     */

    public static final class RenameClick implements View.OnClickListener {

        public final FileManagerDialog dialog;
        public final FileItem item;
        public final int position;

        public RenameClick(FileManagerDialog dialog, FileItem item, int position) {
            this.dialog = dialog;
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // FileActions.rename reports the new File through RenameCallback, which updates the
            // existing row.
            FileActions.rename(dialog.activity, item.file, new RenameCallback(this));
        }

        public static final class RenameCallback implements FileCallback {

            public final RenameClick click;

            public RenameCallback(RenameClick click) {
                this.click = click;
            }

            @Override
            public void onFileSelected(File renamed) {
                // oldFile is still the old path at this point, and renamed the renamed file. The old
                // path is scanned and the new one broadcast, then the item is updated in place and
                // highlighted.
                File oldFile = click.item.file;

                if (renamed.isFile()) {
                    FileActions.scanMedia(click.dialog.activity, oldFile);
                    FileActions.broadcastScan(click.dialog.activity, renamed);
                }

                // The FileItem is changed in place and the list is not sorted again. The renamed
                // entry keeps its row until the next reload, even if its new name sorts elsewhere.
                click.item.file = renamed;
                click.item.name = renamed.getName();
                click.item.highlighted = true;

                click.dialog.adapter.notifyItemChanged(click.position);
            }
        }
    }

    /**
     * Click - File Manager - Info ---------------------------------------------------------------------------------------------------------------------------------------------------
     */

    public static final class InfoClick implements View.OnClickListener {

        public final FileManagerDialog dialog;

        public InfoClick(FileManagerDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // A non-cancelable progress dialog stays up while InfoTask measures the selection off
            // the UI thread. InfoDialogRunnable closes it.
            MessageDialog pd = new MessageDialog(dialog.activity);
            pd.cancelable = false;
            pd.show();

            new Thread(new InfoTask(this, pd)).start();
        }

        public static final class InfoTask implements Runnable {

            public final InfoClick click;
            public final MessageDialog progress;

            public InfoTask(InfoClick click, MessageDialog progress) {
                this.click = click;
                this.progress = progress;
            }

            @Override
            public void run() {
                ArrayList<File> fileList = new ArrayList<>();

                // Copies the File of each selected entry. It relies on selectedFiles having been
                // refreshed by collectSelected when the selection menu opened.
                for (int j = 0; j < click.dialog.selectedFiles.size(); j++) {
                    fileList.add(click.dialog.selectedFiles.get(j).file);
                }

                String info = CommonUtils.getFilesInfo(fileList);

                // The result is shown through runOnUiThread because the sheet and the dialogs must
                // be touched on the UI thread.
                click.dialog.activity.runOnUiThread(new InfoDialogRunnable(this, info));
            }

            public static final class InfoDialogRunnable implements Runnable {

                public final InfoTask task;
                public final String info;

                public InfoDialogRunnable(InfoTask task, String info) {
                    this.task = task;
                    this.info = info;
                }

                @Override
                public void run() {
                    task.progress.dismiss();

                    InfoClick click = task.click;

                    ActionSheet as = new ActionSheet(click.dialog.activity);
                    as.addTitleLabel(click.dialog.getString(R.string.info));

                    // The sheet title joins the selection header's count text and the computed
                    // info on two lines.
                    as.setTitle(click.dialog.b.tvCountSelected.getText().toString() + "\n" + info);

                    as.hasCancelButton = true;
                    as.addCloseButton();

                    as.show();
                }
            }
        }
    }

    /**
     * Click - File Manager - View mode ---------------------------------------------------------------------------------------------------------------------------------------------------
     */

    public static final class ViewModeMenu implements View.OnClickListener {

        public final FileManagerDialog dialog;

        public ViewModeMenu(FileManagerDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            PopupMenuDialog popup = new PopupMenuDialog(dialog.activity);
            popup.position = 4;
            popup.addTitle(dialog.getString(R.string.view_mode));

            // Each mode item is enabled only when that mode is not stored. VIEW_MODE 1 means list,
            // and any other value means grid, as in UpdateListRunnable.
            popup.addItemEnabled(R.drawable.ic_list_check_white_24dp, dialog.getString(R.string.view_list), Preferences.getInt(1, dialog.activity, "VIEW_MODE") != 1, new ListModeClick(this));
            popup.addItemEnabled(R.drawable.ic_grid_check_white_24dp, dialog.getString(R.string.view_grid), Preferences.getInt(1, dialog.activity, "VIEW_MODE") != 2, new GridModeClick(this));

            popup.show();
        }

        public static final class ListModeClick implements View.OnClickListener {

            public final ViewModeMenu menu;

            public ListModeClick(ViewModeMenu menu) {
                this.menu = menu;
            }

            @Override
            public void onClick(View view) {
                FileManagerDialog dialog = menu.dialog;
                // Flips the stored mode: 1 becomes 2 and anything else becomes 1. This item is
                // enabled only when the mode is not 1, so choosing it stores 1. The existing
                // adapter is kept and only the layout manager changes.
                Preferences.putInt(Preferences.getInt(1, dialog.activity, "VIEW_MODE") == 1 ? 2 : 1, dialog.activity, "VIEW_MODE");

                dialog.b.rv.setLayoutManager(new LinearLayoutManager(dialog.activity));
                dialog.adapter.refreshAll();
            }
        }

        public static final class GridModeClick implements View.OnClickListener {

            public final ViewModeMenu menu;

            public GridModeClick(ViewModeMenu menu) {
                this.menu = menu;
            }

            @Override
            public void onClick(View view) {
                FileManagerDialog dialog = menu.dialog;
                // Uses the same flip. The shown code only stores 1 or 2, and this item is enabled
                // only when the mode is not 2, so choosing it stores 2. It switches to a
                // three-column grid.
                Preferences.putInt(Preferences.getInt(1, dialog.activity, "VIEW_MODE") == 1 ? 2 : 1, dialog.activity, "VIEW_MODE");

                dialog.b.rv.setLayoutManager(new GridLayoutManager(dialog.activity, 3));
                dialog.adapter.refreshAll();
            }
        }
    }

    /**
     * FOR LOADING FILES ================================================================================================================================
     */

    public static final class LoadFilesRunnable implements Runnable {

        /**
         * Runs on a worker thread started by navigateTo and appends into the files list that
         * navigateTo just assigned. It then posts UpdateListRunnable to the UI thread; the
         * optional callback runs there once the new adapter is attached.
         */
        public final FileManagerDialog dialog;
        public final File folder;
        public final NavigationCallback callback;

        public LoadFilesRunnable(FileManagerDialog dialog, File folder, NavigationCallback callback) {
            this.dialog = dialog;
            this.folder = folder;
            this.callback = callback;
        }

        @Override
        public void run() {
            // listFiles() returns null for an unreadable folder or an I/O error. That case skips
            // the loop and shows an empty list.
            File[] filesArray = folder.listFiles();
            if (filesArray != null) {
                // Sorting happens before hidden entries are skipped, so the visible entries keep
                // the comparator's relative order.
                Arrays.sort(filesArray, dialog.sortComparator);
                for (File file : filesArray) {
                    if (file.isHidden() && !CommonUtils.isShowHidden(dialog.activity)) continue;

                    if (file.isDirectory()) {
                        // A subfolder's size column shows its direct child count: s_item for 0 or
                        // 1, and s_items for 2 or more. For example, five children are passed as
                        // "5" with the plural string. An unreadable subfolder counts as 0.
                        File[] children = file.listFiles();
                        int childCount = children != null ? children.length : 0;

                        dialog.files.add(new FileItem(
                                childCount,
                                file,
                                file.getName(),
                                String.format(dialog.getString(childCount > 1 ? R.string.s_items : R.string.s_item), childCount + ""),
                                FileUtils.formatModifiedDate(dialog.activity, file),
                                false));
                    } else {
                        // Regular files start with a count of 0 and show their length formatted by
                        // CommonUtils.formatFileSize.
                        dialog.files.add(new FileItem(
                                0,
                                file,
                                file.getName(),
                                CommonUtils.formatFileSize(file.length()),
                                FileUtils.formatModifiedDate(dialog.activity, file),
                                false));
                    }
                }
            }

            dialog.activity.runOnUiThread(new UpdateListRunnable(this));
        }

        public static final class UpdateListRunnable implements Runnable {

            public final LoadFilesRunnable loader;

            public UpdateListRunnable(LoadFilesRunnable loader) {
                this.loader = loader;
            }

            @Override
            public void run() {
                FileManagerDialog dialog = loader.dialog;

                // Runs on the UI thread after the worker finishes. It restores the header state
                // for the new folder, then attaches a fresh adapter.
                dialog.b.empty.setVisibility(dialog.files.isEmpty() ? View.VISIBLE : View.GONE);

                dialog.b.ivBack.setEnabled(true);
                // Next follows the Forward stack, Add needs a writable folder, History needs at
                // least one entry, and Home is disabled at the root.
                dialog.b.ivNext.setEnabled(!dialog.forwardStack.isEmpty());
                dialog.b.ivAdd.setEnabled(dialog.currentDir.canWrite());
                dialog.b.ivHistory.setEnabled(!dialog.history.isEmpty());
                dialog.b.ivRefresh.setEnabled(true);
                dialog.b.ivMore.setEnabled(true);
                dialog.b.ivSort.setEnabled(true);
                dialog.b.ivHome.setEnabled(!dialog.currentDir.getPath().equals(dialog.rootPath));

                dialog.updateNavButtons();
                dialog.b.loading.setVisibility(View.GONE);
                dialog.loadingView.stopLoading();

                dialog.hideSelectionBar();
                // Breadcrumb segments become clickable only now that loading is over.
                dialog.updateBreadcrumbs(true);

                {
                    Resources resources = dialog.getResources();
                    int normal = resources.getDimensionPixelSize(R.dimen.padding_normal);
                    // A new adapter is built for every load. The third size value is two thirds of
                    // the normal padding; for example, a 24 px padding gives 16 px after the int
                    // cast.
                    dialog.adapter = new FileAdapter(dialog.activity, dialog.files, resources.getDimensionPixelSize(R.dimen.file_icon_size), normal, (int) (normal * 2f / 3f));
                    // Item clicks and long clicks from the adapter come back to onItemClick and
                    // onItemLongClick.
                    dialog.adapter.listener = dialog;

                    dialog.b.rv.setLayoutManager(Preferences.getInt(1, dialog.activity, "VIEW_MODE") == 1 ? new LinearLayoutManager(dialog.activity) : new GridLayoutManager(dialog.activity, 3));
                    dialog.b.rv.setAdapter(dialog.adapter);
                }

                // Add to history
                File folder = loader.folder;
                // Each folder path appears at most once, and the root is never added, so a new
                // entry can only come from a folder not yet in the list.
                if (!dialog.history.contains(folder.getPath()) && !folder.getPath().equals(dialog.rootPath)) {
                    dialog.history.add(folder.getPath());
                }

                // Remove oldest element if history exceeds limit
                if (dialog.history.size() > 10) {
                    // At most one path is added per load, so dropping the oldest entry once keeps
                    // the list at ten. An eleventh distinct folder pushes out the first one
                    // visited.
                    dialog.history.remove(0);
                }

                // A folder left through openItem reopens at its saved first visible row. Folders
                // whose entry was removed start at the top.
                if (dialog.scrollPositions.containsKey(folder.getPath())) {
                    Integer position = dialog.scrollPositions.get(folder.getPath());
                    dialog.b.rv.getLayoutManager().scrollToPosition(position);
                }

                // Runs last, after the adapter is attached, so a callback can look up and scroll
                // to rows in files.
                if (loader.callback != null) loader.callback.onNavigate();
            }
        }
    }

    /**
     * Reloads parent from the top, then scrolls to and highlights the first entry whose path
     * equals toSelect. If no entry matches, the list simply stays at the top. Smooth scrolling is
     * used after a single transfer; the create actions jump straight to the row.
     */
    public final void refreshAndSelect(File parent, File toSelect, boolean smoothScroll) {
        scrollPositions.remove(parent.getPath());
        navigateTo(parent, new NavigationCallback() {
            @Override
            public void onNavigate() {
                int i;
                for (i = 0; i < files.size(); i++) if (files.get(i).file.getPath().equals(toSelect.getPath())) {
                    if (smoothScroll) {
                        b.rv.smoothScrollToPosition(i);
                    } else {
                        b.rv.getLayoutManager().scrollToPosition(i);
                    }

                    files.get(i).highlighted = true;
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        });
    }

    /**
     * FOR FileTask ================================================================================================================================
     */

    public static final class DeleteFileRunnable implements Runnable {

        /**
         * Deletes one entry's file or folder tree on the thread that runs it. deleteSelected
         * starts one thread per selected entry.
         */
        public final FileItem item;

        public DeleteFileRunnable(FileItem item) {
            this.item = item;
        }

        @Override
        public void run() {
            FileActions.deleteRecursive(item.file);
        }
    }

    /**
     * FilePick - FolderPicker
     */
    public static void showTransferDialog(FileManagerDialog manager, boolean isMove, boolean isSingleTransfer) {
        if (DialogFactory.isFragmentMissing(manager.getChildFragmentManager(), FolderPickerDialog.class.getSimpleName())) {
            ArrayList<File> selectedFiles = new ArrayList<>();
            for (int i = 0; i < manager.selectedFiles.size(); i++) {
                selectedFiles.add(manager.selectedFiles.get(i).file);
            }
            FolderPickerDialog folderPickerDialog = new FolderPickerDialog(selectedFiles, isMove, new ProgressStarter(manager, isMove, isSingleTransfer));
            folderPickerDialog.show(manager.getChildFragmentManager(), FolderPickerDialog.class.getSimpleName());
        }
    }

    /**
     * Transfers only the first selected entry. Its target path is chosen by
     * FileUtils.getAvailableFilePath inside destinationDir, so destinationDir must be set before
     * this runs. With no selection it does nothing.
     */
    public static void startTransfer(FileManagerDialog manager, boolean isSingleTransfer) {
        if (!manager.selectedFiles.isEmpty()) {
            // Get the file to be copied to a destination
            File sourceFile = manager.selectedFiles.get(0).file;

            // Get a free target path for the file in the destination directory
            final File targetFile = new File(FileUtils.getAvailableFilePath(sourceFile, manager.destinationDir));

            // Copy or move the file to the target path
            new Thread(new MoveFileTask(manager, sourceFile, targetFile, isSingleTransfer)).start();
        }
    }

    public static void updateProgress(FileManagerDialog manager) {
        if (manager.isOperationActive) {
            // Gives a percentage of totalBytes; for example, 250 bytes copied of 1000 gives 250 /
            // 10.0 = 25. With totalBytes of 0, the float division yields Infinity or NaN, which
            // the int cast turns into Integer.MAX_VALUE or 0.
            float progress = CommonUtils.copiedBytes / (manager.totalBytes / 100f);

            if (manager.pd != null) {
                String message = String.format(manager.getString(manager.isMoveOperation ? R.string.format_moving_SS : R.string.format_copying_SS), CommonUtils.formatFileSize(CommonUtils.copiedBytes), CommonUtils.formatFileSize(manager.totalBytes));
                manager.pd.updateMessage(message);

                manager.pd.updateProgress((int) progress);

                // Posts FileManagerProgressRunnable after 100 ms on the calling thread's looper.
                // This only happens while isOperationActive is set and pd exists.
                new Handler().postDelayed(new FileManagerProgressRunnable(manager), 100);
            }
        }
    }

    /**
     * Needs a non-null pd. For a move it first removes the selected rows and deletes their sources
     * through deleteSelected. A single transfer then closes pd and highlights the new file in
     * destinationDir. Otherwise pd shows a completion message with the total size, plus a button
     * handled by FileManagerDestinationClickListener.
     */
    public static void onTransferDone(FileManagerDialog manager, boolean isMove, boolean isSingleTransfer, File targetFile) {
        if (isMove) {
            manager.deleteSelected();
        }

        if (isSingleTransfer) {
            manager.pd.dismiss();
            manager.refreshAndSelect(manager.destinationDir, targetFile, true);
        } else {
            String message = String.format(manager.getString(isMove ? R.string.move_completed_s : R.string.copy_completed_s), CommonUtils.formatFileSize(manager.totalBytes));
            manager.pd.showActionMessage(message,
                    manager.getString(R.string.close), manager.getString(R.string.destination_folder),
                    new FileManagerDestinationClickListener(manager, targetFile));
        }
    }
}
