/*
 * Hosts the folder picker as a full-screen dialog fragment and coordinates the other picker
 * classes. onCreateDialog binds the layout, wires the toolbar, the Back key and the root buttons,
 * then loads the root folder. loadFolder disables navigation, clears items and starts a
 * FolderLoader thread; its LoadCompleteRunnable rebuilds the adapter and re-enables the controls.
 * The helpers read and write items, currentFolder, scrollPositions and requiredSize directly.
 * Tapping a row opens a popup to open, select or inspect it, and selecting runs subfolder,
 * same-folder and free-space checks before the folder is reported.
 */
package filepicker;

import toast.ToastUtils;

import views.ViewHelper;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.FileIconUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FileListAdapter;
import app.popup.MessageDialog;
import app.popup.PopupMenuDialog;

import ads.AdBannerLoader;

import com.quadevio.sdcardfilemanager.R;
import com.flashsdk.view.LoadingView;

import databinding.FolderPickerBinding;
import app.model.FileItem;

import app.media.util.DialogFactory;

import app.media.util.FileUtils;

import fileops.FileActions;
import fileops.ThemeStyler;

import app.listener.FileCallback;
import app.listener.ItemClickListener;
import app.listener.NavigationCallback;

import ui.toolbar.ToolbarHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Full-screen picker for a destination folder for selectedFiles. Only folders are listed, rooted
 * at phone storage or the SD card, and the choice is reported through
 * selectListener.onFileSelected.
 */
public final class FolderPickerDialog extends DialogFragment implements ItemClickListener, View.OnClickListener {
    /**
     * The rows shown in the list, rebuilt by every load; index 0 is the header for the current
     * folder whenever that folder could be listed.
     */
    public final ArrayList<FileItem> items = new ArrayList<>();
    /**
     * First visible row, keyed by folder path. It is stored when a subfolder is opened and
     * restored by LoadCompleteRunnable when that path loads again. An entry is removed whenever a
     * load should start at the top.
     */
    public final LinkedHashMap<String, Integer> scrollPositions = new LinkedHashMap<>();
    public final ArrayList<File> selectedFiles;
    /**
     * True for a move, which adds the rule that the destination may not be the current parent of
     * any selected item.
     */
    public final boolean moving;
    /**
     * Receives the chosen folder, and only after every selection check has passed.
     */
    public final FileCallback selectListener;
    /**
     * Folder whose contents are shown. FolderLoader sets it on its worker thread at the start of
     * each load.
     */
    public File currentFolder;
    /**
     * Top of the current storage tree. UpClickListener dismisses the picker instead of going above
     * it, and the free-space check measures this volume.
     */
    public String rootPath = FileUtils.getExternalStoragePath();
    /**
     * Total bytes of selectedFiles. A value of 0 means "not yet summed", so FolderLoader computes
     * it on a load while it is still 0.
     */
    public long requiredSize = 0;
    public FolderPickerBinding binding;
    public FileListAdapter adapter;
    /**
     * Left toolbar icon, which BackKeyListener clicks. It is disabled while a load runs, so no
     * second load can be started from it.
     */
    public ImageView leftArrow;
    public ImageView rightArrow;
    public LoadingView loadingView;

    public FragmentActivity activity;

    /**
     * selectedFiles is kept by reference and read during loads and selection checks.
     */
    public FolderPickerDialog(ArrayList<File> selectedFiles, boolean moving, FileCallback selectListener) {
        this.selectedFiles = selectedFiles;
        this.moving = moving;
        this.selectListener = selectListener;
    }

    @Override
    public final android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stored first because every later step and callback reaches the activity through this
        // field.
        activity = requireActivity();

        android.app.Dialog dialog = DialogFactory.createFullScreenDialog(activity);

        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_folder_picker, null, false);

        // every required child view is looked up in turn; the first missing one is reported below
        int missingId;
        findViews:
        {
            missingId = R.id.empty;
            View emptyView = FileIconUtils.findDescendantById(view, R.id.empty);
            if (emptyView == null)
                break findViews;

            missingId = R.id.header;
            View header = FileIconUtils.findDescendantById(view, R.id.header);
            if (header == null)
                break findViews;

            missingId = R.id.iv_phone;
            ImageView phoneIcon = (ImageView) FileIconUtils.findDescendantById(view, R.id.iv_phone);
            if (phoneIcon == null)
                break findViews;

            missingId = R.id.iv_SD_card;
            ImageView sdIcon = (ImageView) FileIconUtils.findDescendantById(view, R.id.iv_SD_card);
            if (sdIcon == null)
                break findViews;

            missingId = R.id.layout_ad;
            FrameLayout adLayout = (FrameLayout) FileIconUtils.findDescendantById(view, R.id.layout_ad);
            if (adLayout == null)
                break findViews;

            // The inflated root is cast rather than looked up, so the layout's root must be a
            // RelativeLayout.
            RelativeLayout rootLayout = (RelativeLayout) view;

            missingId = R.id.layout_phone;
            LinearLayout phoneLayout = (LinearLayout) FileIconUtils.findDescendantById(view, R.id.layout_phone);
            if (phoneLayout == null)
                break findViews;

            missingId = R.id.layout_SD_card;
            LinearLayout sdLayout = (LinearLayout) FileIconUtils.findDescendantById(view, R.id.layout_SD_card);
            if (sdLayout == null)
                break findViews;

            // layoutTab only has to exist; it is not passed to the binding.
            missingId = R.id.layoutTab;
            if ((LinearLayout) FileIconUtils.findDescendantById(view, R.id.layoutTab) == null)
                break findViews;

            missingId = R.id.loading;
            View loadingContainer = FileIconUtils.findDescendantById(view, R.id.loading);
            if (loadingContainer == null)
                break findViews;

            missingId = R.id.rv;
            RecyclerView recyclerView = (RecyclerView) FileIconUtils.findDescendantById(view, R.id.rv);
            if (recyclerView == null)
                break findViews;

            missingId = R.id.tv_phone;
            TextView phoneText = (TextView) FileIconUtils.findDescendantById(view, R.id.tv_phone);
            if (phoneText == null)
                break findViews;

            missingId = R.id.tv_SD_card;
            TextView sdText = (TextView) FileIconUtils.findDescendantById(view, R.id.tv_SD_card);
            if (sdText == null)
                break findViews;

            binding = new FolderPickerBinding(rootLayout, emptyView, header, phoneIcon, sdIcon, adLayout,
                    rootLayout, phoneLayout, sdLayout, loadingContainer, recyclerView, phoneText, sdText);

            dialog.setContentView(binding.root);
            dialog.setOnKeyListener(new BackKeyListener(this));
            dialog.show();

            AdBannerLoader.loadAdaptiveBanner(activity, binding.adLayout, getString(R.string.ad_id_banner_folder_picker));

            // These three views must be set before loadFolder below, which disables the arrows and
            // starts the spinner.
            leftArrow = binding.header.findViewById(R.id.iv_left);
            rightArrow = binding.header.findViewById(R.id.iv_right);

            loadingView = binding.loadingContainer.findViewById(R.id.loading_view);

            ToolbarHelper.setupToolbar(activity, binding.header, R.drawable.back,
                    new UpClickListener(this), R.drawable.popup_dots,
                    new OptionsClickListener(this), getString(R.string.select_destination_folder));

            ThemeStyler.styleBackgroundColor(activity, binding.root);

            // Highlights the button that matches rootPath, which starts out as the external
            // storage path.
            updateRootButtons();

            ThemeStyler.styleGrayIcon(activity, binding.emptyView.findViewById(R.id.iv_empty));
            ThemeStyler.styleGrayText(activity, binding.emptyView.findViewById(R.id.tv_empty));
            ThemeStyler.styleLoadingStroke(activity, loadingView);

            binding.phoneLayout.setOnClickListener(this);
            binding.sdLayout.setOnClickListener(this);

            // The first load has no callback, so the list starts at the top of rootPath.
            loadFolder(new File(rootPath), null);

            return dialog;
        }

        // This is reached only through break findViews, and missingId then holds the id of the
        // first view that was not found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Starts an asynchronous load of folder. A missing or unreadable folder only shows a toast and
     * leaves the listing and currentFolder unchanged. A non-null callback must be a
     * ScrollToFileAction; it runs after the list has been rebuilt.
     */
    public final void loadFolder(File folder, NavigationCallback callback) {
        if (folder == null || !folder.exists()) {
            ToastUtils.showToast(activity, activity.getString(R.string.file_not_found));
            return;
        }

        if (!folder.canRead()) {
            ToastUtils.showToast(activity, getString(R.string.unable_to_access_folder));
            return;
        }

        // Turning off the arrows and root buttons stops a second load from starting while this
        // one's worker thread fills items.
        leftArrow.setEnabled(false);
        rightArrow.setEnabled(false);
        binding.phoneLayout.setEnabled(false);
        binding.sdLayout.setEnabled(false);

        ViewHelper.refreshEnabledState(leftArrow);
        ViewHelper.refreshEnabledState(rightArrow);
        ViewHelper.refreshEnabledState(binding.phoneLayout);
        ViewHelper.refreshEnabledState(binding.sdLayout);

        binding.loadingContainer.setVisibility(View.VISIBLE);
        loadingView.startLoading();

        // Cleared here on the UI thread before the worker appends to the list.
        items.clear();

        // Detaching the adapter keeps the list from reading items while the list is being
        // refilled.
        binding.recyclerView.setAdapter(null);

        // Each load gets its own thread, and the results return through runOnUiThread in
        // FolderLoader.
        new Thread(new FolderLoader(this, folder, (ScrollToFileAction) callback)).start();
    }

    /**
     * Builds a popup for the tapped row with Open, Select and Info actions.
     */
    @Override
    public final void onItemClick(View view, int pos) {
        File itemFile = items.get(pos).file;

        PopupMenuDialog popup = new PopupMenuDialog(activity);
        popup.position = 0;
        popup.addTitle(items.get(pos).name);
        // Open is off for position 0, which is the header for the folder already shown, and for
        // any item whose file no longer exists.
        popup.addItemEnabled(R.drawable.popup_open, getString(R.string.open), itemFile.exists() && pos > 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();

                // Saves the current folder's first visible row so that coming back to it later
                // restores the view.
                if (layoutManager instanceof LinearLayoutManager)
                    scrollPositions.put(currentFolder.getPath(), ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition());

                loadFolder(itemFile, null);
            }
        });

        popup.addMenuItem(R.drawable.popup_tick, getString(R.string.select), true, itemFile.exists(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!itemFile.canWrite()) {
                    ToastUtils.showToast(activity, getString(R.string.cannot_write_file));
                    return;
                }

                boolean isSubDir = false;

                for (int i = 0; i < selectedFiles.size(); i++) {
                    String selectedPath = selectedFiles.get(i).getPath();
                    // Rejects a destination that equals or lies inside any selected item. The
                    // added separator keeps siblings from matching by prefix: with /a/b selected,
                    // /a/b/c is rejected but /a/bc passes.
                    if (itemFile.getPath().equals(selectedPath) || itemFile.getPath().startsWith(selectedPath + File.separator)) {

                        isSubDir = true;
                        break;
                    }
                }

                if (isSubDir) {
                    ToastUtils.showToast(activity, getString(R.string.dest_folder_is_subfolder));
                    return;
                }

                // Only a move rejects the folder the items already sit in; a copy into that folder
                // passes this check.
                if (moving) {
                    boolean isSameFolder = false;

                    for (int i = 0; i < selectedFiles.size(); i++) {
                        if (itemFile.getPath().equals(selectedFiles.get(i).getParent())) {
                            isSameFolder = true;
                            break;
                        }
                    }

                    if (isSameFolder) {
                        ToastUtils.showToast(activity, getString(R.string.dest_folder_is_same));
                        return;
                    }
                }

                // Free space is read from rootPath's volume and compared in bytes with
                // requiredSize.
                long availableSize = new File(rootPath).getFreeSpace();

                if (availableSize < requiredSize) {
                    MessageDialog messageDialog = new MessageDialog(activity);
                    messageDialog.show();

                    // The message names the storage (phone when rootPath is the external storage
                    // path, otherwise SD card) and the shortfall. For example, needing 500 MB with
                    // 200 MB free reports 300 MB.
                    messageDialog.setMessageAndClose(String.format(getString(R.string.format_not_enough_free_space),
                            getString(rootPath.equals(FileUtils.getExternalStoragePath()) ? R.string.phone : R.string.SD_card),
                            FileUtils.formatFileSize(requiredSize - availableSize)), getString(R.string.ok));
                    return;
                }

                // The chosen folder is handed back through onFileSelected.
                selectListener.onFileSelected(items.get(pos).file);
                // The picker closes only after a successful selection; every failed check returns
                // earlier and leaves it open.
                dismiss();
            }
        });

        popup.addItemEnabled(R.drawable.popup_info, getString(R.string.info), itemFile.exists(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileActions.showInfo(activity, itemFile);
            }
        });

        popup.show();
    }

    @Override
    public final void onItemLongClick(View view, int pos) {

    }

    /**
     * Switches the storage root between phone storage and the SD card.
     */
    @Override
    public final void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.layout_phone) {
            // Tapping the root that is already selected does nothing, so the current folder and
            // scroll position are kept.
            if (rootPath.equals(FileUtils.getExternalStoragePath()))
                return;

            // The assignment inside remove sets rootPath and clears that root's saved position in
            // one step, so the new root opens at the top.
            scrollPositions.remove(rootPath = FileUtils.getExternalStoragePath());
            loadFolder(new File(rootPath), null);

            // Runs after rootPath changes so the highlighted button matches it.
            updateRootButtons();
        } else if (viewId == R.id.layout_SD_card) {
            // An empty SD card root path means no card is present, so rootPath stays unchanged.
            if (FileUtils.isEmpty(FileUtils.getSdCardRootPath())) {
                ToastUtils.showToast(activity, getString(R.string.please_insert_SD_card));
                return;
            }

            if (rootPath.equals(FileUtils.getSdCardRootPath()))
                return;

            scrollPositions.remove(rootPath = FileUtils.getSdCardRootPath());
            loadFolder(new File(rootPath), null);

            updateRootButtons();
        }
    }

    /**
     * Highlights the button that matches rootPath; any rootPath other than the external storage
     * path counts as the SD card. The background of the other button depends on whether the theme
     * is light or dark.
     */
    public final void updateRootButtons() {
        if (rootPath.equals(FileUtils.getExternalStoragePath())) {
            binding.phoneLayout.setBackgroundResource(R.drawable.bg_selected);
            binding.sdLayout.setBackgroundResource(FileUtils.isLightTheme(activity) ? R.drawable.bg_sdcard : R.drawable.bg_sdcard_dark);

            ThemeStyler.styleTintedIcon(activity, binding.phoneIcon);
            ThemeStyler.styleGrayIcon(activity, binding.sdIcon);
            ThemeStyler.styleTextColors(activity, binding.phoneText);
            ThemeStyler.styleGrayText(activity, binding.sdText);
        } else {
            binding.phoneLayout.setBackgroundResource(FileUtils.isLightTheme(activity) ? R.drawable.bg_phone : R.drawable.bg_phone_dark);
            binding.sdLayout.setBackgroundResource(R.drawable.bg_selected);

            ThemeStyler.styleGrayIcon(activity, binding.phoneIcon);
            ThemeStyler.styleTintedIcon(activity, binding.sdIcon);
            ThemeStyler.styleGrayText(activity, binding.phoneText);
            ThemeStyler.styleTextColors(activity, binding.sdText);
        }
    }
}
