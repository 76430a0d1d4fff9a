/*
 * Runs a full-screen file browser dialog that starts at the external storage path and hands one
 * chosen file or folder to the FileCallback. navigateTo checks a folder, disables navigation,
 * shows a spinner and starts LoadFilesRunnable on a new thread. That thread sets currentDir and
 * fills items with a header entry followed by the sorted children, then posts UiUpdateRunnable to
 * rebuild the adapter, restore a saved scroll row and run an optional NavigationCallback. Taps go
 * through onItemClick to popup menus whose Select entries depend on mode, and scrollPositions
 * keeps the first visible row per folder so going back up returns to where the user was.
 */
package app.ui.files;

import ads.AdBannerLoader;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FileListAdapter;
import app.media.util.DialogFactory;
import app.media.util.FileUtils;
import app.permission.ui.MediaPlayerFragment;
import app.photo.PhotoBrowserDialogFragment;
import app.popup.PopupMenuDialog;

import app.listener.FileCallback;
import app.listener.ItemClickListener;
import app.listener.NavigationCallback;

import com.quadevio.sdcardfilemanager.R;
import com.flashsdk.view.LoadingView;

import comparator.NameComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;

import app.model.FileItem;

import toast.ToastUtils;

import ui.toolbar.ToolbarHelper;

import fileops.FileActions;
import fileops.ThemeStyler;

import views.ViewHelper;

/**
 * Full-screen dialog for browsing files from rootPath down. Mode 1 selects folders; modes 3, 4 and
 * 5 restrict file selection to image, video and audio; other modes select any file.
 */
public final class FileBrowserFragment extends DialogFragment implements ItemClickListener {

    /**
     * Receives the selected file or folder, and is called just before the dialog is dismissed.
     */
    public final FileCallback listener;
    /**
     * Read in onItemClick and showFileOptions; in mode 1 a tapped directory opens an options menu
     * instead of being entered.
     */
    public final int mode;
    /**
     * Top of the browsable tree, fixed at construction; navigateUp dismisses the dialog instead of
     * climbing higher when currentDir's path equals this string.
     */
    public final String rootPath;

    /**
     * Localized label of the active sort; the sort menu disables the entry whose label equals it.
     */
    public String sortLabel;
    /**
     * Applied to the raw listing before hidden entries are filtered out; a new value takes effect
     * only on the next navigateTo.
     */
    public Comparator<File> sortOrder;

    /**
     * Backing list shared with the adapter; after a successful load, index 0 is the header for the
     * current folder and the later entries are its visible children in sortOrder.
     */
    public final ArrayList<FileItem> items;
    /**
     * Maps a folder path to the first visible row saved when leaving it for a subfolder; entries
     * are removed on going up, reloading or re-sorting, so those loads start at the top.
     */
    public final LinkedHashMap<String, Integer> scrollPositions;

    // Views
    public ImageView leftNavButton;
    public ImageView rightNavButton;
    public RecyclerView fileList;

    public FragmentActivity activity;
    public Dialog dialog;
    /**
     * Set by the loader thread at the start of each load, so it already names the new folder while
     * the spinner hides the emptied list.
     */
    public File currentDir;
    /**
     * Recreated on every load; ScrollToFileCallback uses it to redraw a highlighted row.
     */
    public FileListAdapter adapter;
    public LoadingView loadingView;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        this.activity = requireActivity();
        // Name is the default order, and the label is set to match so the sort menu starts with
        // Name disabled.
        this.sortOrder = new NameComparator();
        this.sortLabel = getString(R.string.name);

        // Setup dialog
        this.dialog = DialogFactory.createFullScreenDialog(this.activity);
        dialog.setContentView(R.layout.dialog_recycler_view);
        // Back is routed through BackKeyListener, so it performs the left toolbar button's click
        // instead of closing the dialog directly.
        dialog.setOnKeyListener(new BackKeyListener(this));
        dialog.show();

        // Loads a banner into layout_ad; the file and folder menus later use that layout's height
        // as bottom padding.
        AdBannerLoader.loadBanner(activity, dialog.findViewById(R.id.layout_ad), AdBannerLoader.getAdSize(activity), activity.getString(R.string.ad_id_banner), false);

        // Initialize views
        this.leftNavButton = dialog.findViewById(R.id.iv_left);
        this.rightNavButton = dialog.findViewById(R.id.iv_right);
        this.fileList = dialog.findViewById(R.id.rv);
        this.loadingView = dialog.findViewById(R.id.loading_view);

        // Setup toolbar
        ToolbarHelper.setupToolbar(
            this.activity,
            dialog.findViewById(R.id.header),
            2131230948,
            new ParentClickListener(this),
            2131230975,
            new MenuClickListener(this),
            getString(mode == 1 ? R.string.select_folder : R.string.select_file)
        );

        // Apply styling
        ThemeStyler.styleBackgroundColor(this.activity, dialog.findViewById(R.id.layout_parent));
        ThemeStyler.styleGrayIcon(this.activity, dialog.findViewById(R.id.iv_empty));
        ThemeStyler.styleGrayText(this.activity, dialog.findViewById(R.id.tv_empty));
        ThemeStyler.styleLoadingStroke(this.activity, loadingView);

        // Navigate to root
        navigateTo(new File(rootPath), null);
        // The first listing is still loading on its own thread when the dialog is returned, and
        // the spinner covers that gap.
        return dialog;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // position indexes items directly, so index 0 is the header for the current folder;
        // tapping it outside mode 1 reloads that same folder.
        FileItem item = items.get(position);
        File clickedFile = item.file;

        if (clickedFile.isDirectory()) {
            // In mode 1 a folder tap opens Open, Select and Info rather than entering the folder,
            // so the folder itself can be picked.
            if (mode == 1) {
                // Folder selection mode
                showFolderOptions(view, position, clickedFile);
            } else {
                // Regular navigation
                saveScrollPosition();
                // Runs only after the row for the folder being left is saved, because navigateTo
                // detaches the adapter and its loader replaces currentDir, which
                // saveScrollPosition keys on.
                navigateTo(clickedFile, null);
            }
        } else {
            // Files get the options menu in every mode; whether Select is enabled is decided
            // there.
            showFileOptions(view, position, clickedFile);
        }
    }

    @Override
    public final void onItemLongClick(View view, int position) {
        // No long-click action needed
    }

    // ============== NAVIGATION ==============

    public final void navigateTo(File dir, NavigationCallback callback) {
        // A null or missing target leaves the current list, buttons and currentDir untouched and
        // only shows a toast.
        if (dir == null || !dir.exists()) {
            ToastUtils.showToast(activity, activity.getString(R.string.file_not_found));
            return;
        }

        // An unreadable folder is refused the same way, before any UI change, so the previous
        // listing stays on screen.
        if (!dir.canRead()) {
            ToastUtils.showToast(activity, getString(R.string.unable_to_access_folder));
            return;
        }

        // Update UI state
        setNavButtonsEnabled(false);
        // With the buttons disabled just above, BackKeyListener ignores back until
        // UiUpdateRunnable enables them again.
        dialog.findViewById(R.id.loading).setVisibility(View.VISIBLE);
        loadingView.startLoading();
        // The list is emptied and the adapter detached before the worker starts refilling items,
        // so the RecyclerView does not draw the shared list while another thread changes it.
        items.clear();
        fileList.setAdapter(null);

        // Load files in background
        new Thread(new LoadFilesRunnable(this, dir, callback)).start();
    }

    // ============== MENUS ==============

    private void showFolderOptions(View view, int position, File folder) {
        // Builds the options menu for a folder in mode 1, padded at the bottom by the banner
        // area's height.
        PopupMenuDialog menu = new PopupMenuDialog(activity);
        menu.position = 0;
        menu.paddingBottom = dialog.findViewById(R.id.layout_ad).getHeight();
        menu.styled = true;

        menu.addTitle(items.get(position).name);

        // Open is disabled at position 0, the header that stands for the folder already shown.
        menu.addItemEnabled(2131230977, getString(R.string.open),
            folder.exists() && position > 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveScrollPosition();
                    navigateTo(folder, null);
                }
            });

        menu.addMenuItem(2131230963, getString(R.string.select),
            true, folder.exists(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Select also requires write access at tap time; for an unwritable folder a
                    // toast appears and the dialog stays open.
                    if (folder.canWrite()) {
                        listener.onFileSelected(folder);
                        dismiss();
                    } else {
                        ToastUtils.showToast(activity, getString(R.string.cannot_write_file));
                    }
                }
            });

        menu.addItemEnabled(2131230971, getString(R.string.info), folder.exists(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FileActions.showInfo(activity, folder);
                }
            });

        menu.show();
    }

    private void showFileOptions(View view, int position, File file) {
        PopupMenuDialog menu = new PopupMenuDialog(activity);
        menu.position = 0;
        menu.paddingBottom = dialog.findViewById(R.id.layout_ad).getHeight();
        menu.styled = true;

        menu.addTitle(items.get(position).name);

        // Open option
        menu.addItemEnabled(2131230977, getString(R.string.open),
            file.exists(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Viewers are shown as children of this dialog fragment, and the tag lookup
                    // keeps a second tap from stacking another copy.
                    FragmentManager fm = getChildFragmentManager();
                    String mime = FileUtils.getMimeType(file);

                    if (mime.startsWith("image")) {
                        if (fm.findFragmentByTag(PhotoBrowserDialogFragment.class.getSimpleName()) == null) {
                            PhotoBrowserDialogFragment dialog = new PhotoBrowserDialogFragment(file);
                            dialog.show(fm, PhotoBrowserDialogFragment.class.getSimpleName());
                        }
                    } else if (mime.startsWith("video") || mime.startsWith("audio")) {
                        if (fm.findFragmentByTag(MediaPlayerFragment.class.getSimpleName()) == null) {
                            MediaPlayerFragment dialog = new MediaPlayerFragment(file.getPath());
                            dialog.show(fm, MediaPlayerFragment.class.getSimpleName());
                        }
                    } else {
                        FileActions.openFile(activity, file);
                    }
                }
            });

        // Select option (if applicable)
        boolean isSelectable = mode != 1; // Not folder select mode
        // In mode 1 files are never selectable; modes 3 to 5 replace the default with a content
        // check, so in mode 4 an audio-only file passes only if its MIME type starts with video.
        if (mode == 3) { // Image mode
            isSelectable = isValidImageFile(file);
        } else if (mode == 4) { // Video mode
            isSelectable = isValidVideoFile(activity, file);
        } else if (mode == 5) { // Audio mode
            isSelectable = isValidAudioFile(activity, file);
        }

        // Select is enabled only for an existing file that passed the mode check; picking it hands
        // the file to listener and closes the dialog.
        menu.addMenuItem(2131230963, getString(R.string.select),
            true, file.exists() && isSelectable, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFileSelected(file);
                    dismiss();
                }
            });

        // Info option
        menu.addItemEnabled(2131230971, getString(R.string.info), file.exists(),
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FileActions.showInfo(activity, file);
                }
            });

        menu.show();
    }

    // ============== NAVIGATION HELPERS ==============

    void navigateUp() {
        // Paths are compared as strings, so the root is recognised only when currentDir's path
        // matches rootPath exactly; at the root the dialog is dismissed instead.
        String currentPath = currentDir.getPath();
        if (currentPath.equals(rootPath)) {
            dismiss();
        } else {
            // Leaving A at row 12 for B and then going up drops B's entry, so B starts at the top
            // next time, and A's stored 12 is restored after the load.
            scrollPositions.remove(currentPath);
            navigateTo(currentDir.getParentFile(), null);
        }
    }

    /**
     * Records the first visible row for currentDir, and does nothing unless the list uses a
     * LinearLayoutManager, which UiUpdateRunnable installs on each load.
     */
    private void saveScrollPosition() {
        RecyclerView.LayoutManager layoutManager = fileList.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            scrollPositions.put(currentDir.getPath(), position);
        }
    }

    private void setNavButtonsEnabled(boolean enabled) {
        leftNavButton.setEnabled(enabled);
        rightNavButton.setEnabled(enabled);
        ViewHelper.refreshEnabledState(leftNavButton);
        ViewHelper.refreshEnabledState(rightNavButton);
    }

    // ============== MEDIA CHECKS ==============

    private static boolean isValidImageFile(File file) {
        // Accepts a file whose header decodes to a width above 2 pixels, or whose MIME type starts
        // with image.
        boolean decodable;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the header into options and returns no bitmap;
            // outWidth stays -1 when the file cannot be decoded, and a 1x1 image gives 1, so both
            // fall back to the MIME check.
            options.inJustDecodeBounds = true;
            options.inInputShareable = true;
            options.inPurgeable = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            decodable = options.outWidth > 2;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            decodable = false;
        }
        return decodable || FileUtils.getMimeType(file).startsWith("image");
    }

    private static boolean isValidVideoFile(FragmentActivity activity, File file) {
        // Accepts when METADATA_KEY_HAS_VIDEO is exactly "yes", and otherwise falls back to the
        // MIME prefix, so a file whose metadata cannot be read can still pass on its MIME type.
        boolean hasVideo = false;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(activity, Uri.fromFile(file));
            hasVideo = "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO));
        } catch (Exception e) {
            // Unreadable metadata counts as no video track
        }
        return hasVideo || FileUtils.getMimeType(file).startsWith("video");
    }

    private static boolean isValidAudioFile(FragmentActivity activity, File file) {
        // Requires an audio track and no video track, so a video with sound fails here and passes
        // only if its MIME type starts with audio; any exception falls through to the same MIME
        // check.
        boolean audioOnly;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(activity, Uri.fromFile(file));
            String hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            String hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
            audioOnly = !"yes".equals(hasVideo) && "yes".equals(hasAudio);
        } catch (Exception e) {
            audioOnly = false;
        }
        return audioOnly || FileUtils.getMimeType(file).startsWith("audio");
    }

    // ============== INNER CLASSES ==============

    public final class LoadFilesRunnable implements Runnable {
        public final FileBrowserFragment fragment;
        public final File file;
        public final NavigationCallback callback;

        public LoadFilesRunnable(FileBrowserFragment fragment, File file, NavigationCallback callback) {
            this.fragment = fragment;
            this.file = file;
            this.callback = callback;
        }

        @Override
        public final void run() {
            // Load files in background
            fragment.currentDir = file;
            // listFiles returns null when the folder cannot be listed; then items stays empty, no
            // header is added, and the UI step still runs.
            File[] files = file.listFiles();
            if (files != null) {
                // Add current folder header item
                FileItem parentItem = new FileItem(
                    files.length,
                    file,
                    file.getPath().equals(fragment.rootPath) ? fragment.getString(R.string.root_folder) : file.getName(),
                    file.getPath(),
                    "",
                    true
                );
                // The header's count is files.length, which includes hidden entries even when they
                // are filtered out below; at rootPath its name is the root_folder string.
                fragment.items.add(parentItem);

                // Sort files
                Arrays.sort(files, fragment.sortOrder);

                // Add files and folders
                for (File f : files) {
                    // Sorting covers the whole listing and hidden entries are skipped afterwards,
                    // with the preference read again for each entry.
                    if (!f.isHidden() || app.media.util.FileUtils.isShowHidden(fragment.activity)) {
                        FileItem item;
                        if (f.isDirectory()) {
                            File[] subFiles = f.listFiles();
                            // A subfolder that cannot be listed shows a count of 0.
                            int count = subFiles != null ? subFiles.length : 0;
                            // count > 1 picks the plural string, so 0 and 1 both use s_item, while
                            // 3 uses s_items formatted with "3".
                            item = new FileItem(
                                count,
                                f,
                                f.getName(),
                                String.format(fragment.getString(count > 1 ? R.string.s_items : R.string.s_item), count + ""),
                                FileUtils.formatModifiedDate(fragment.activity, f),
                                false
                            );
                        } else {
                            // Files carry a count of 0 and show their formatted length in place of
                            // an item count.
                            item = new FileItem(
                                0,
                                f,
                                f.getName(),
                                app.media.util.FileUtils.formatFileSize(f.length()),
                                FileUtils.formatModifiedDate(fragment.activity, f),
                                false
                            );
                        }
                        fragment.items.add(item);
                    }
                }
            }

            // Update UI on main thread
            fragment.activity.runOnUiThread(new LoadFilesRunnable.UiUpdateRunnable(this));
        }

        // Inner class to handle UI update
        public final class UiUpdateRunnable implements Runnable {
            public final LoadFilesRunnable loader;

            public UiUpdateRunnable(LoadFilesRunnable loader) {
                this.loader = loader;
            }

            @Override
            public final void run() {
                // Runs on the main thread after the listing; it replaces the adapter and layout
                // manager each time, so any scroll offset comes only from scrollPositions.
                FileBrowserFragment fragment = loader.fragment;

                // Re-enable navigation buttons
                fragment.setNavButtonsEnabled(true);

                // Hide loading
                fragment.dialog.findViewById(R.id.loading).setVisibility(View.GONE);
                // The empty view is then shown only when items holds just the header; after a
                // failed listing items is empty and the view stays hidden.
                fragment.loadingView.stopLoading();

                // Show/hide empty message
                fragment.dialog.findViewById(R.id.empty).setVisibility(fragment.items.size() == 1 ? View.VISIBLE : View.GONE);

                // Setup adapter
                int iconSize = fragment.getResources().getDimensionPixelSize(R.dimen.file_icon_size);
                fragment.adapter = new FileListAdapter(fragment.activity, fragment.items, iconSize);
                // Setting the fragment as listener routes row taps to onItemClick.
                fragment.adapter.listener = fragment;
                // A fresh LinearLayoutManager starts at row 0, and saveScrollPosition relies on
                // this type.
                fragment.fileList.setLayoutManager(new LinearLayoutManager(fragment.activity));
                fragment.fileList.setAdapter(fragment.adapter);

                // Restore scroll position
                if (fragment.scrollPositions.containsKey(loader.file.getPath())) {
                    // Restores the row saved when this folder was left for a subfolder, so a map
                    // holding A mapped to 12 scrolls A's list to row 12.
                    int position = fragment.scrollPositions.get(loader.file.getPath());
                    fragment.fileList.getLayoutManager().scrollToPosition(position);
                }

                // Call completion callback if provided
                if (loader.callback != null) {
                    // The callback runs after the new adapter is attached, so it can scroll to and
                    // redraw rows of the fresh list, as ScrollToFileCallback does.
                    loader.callback.onNavigate();
                }
            }
        }
    }

    /**
     * Only mode and listener are supplied; rootPath comes from FileUtils.getExternalStoragePath,
     * and the lists stay empty until onCreateDialog starts the first load.
     */
    public FileBrowserFragment(int mode, FileCallback listener) {
        this.items = new ArrayList<>();
        this.scrollPositions = new LinkedHashMap<>();
        this.mode = mode;
        this.rootPath = FileUtils.getExternalStoragePath();
        this.listener = listener;
    }
}
