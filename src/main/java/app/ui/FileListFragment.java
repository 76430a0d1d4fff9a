/*
 * Shows, inside a full-screen dialog, a list of files drawn from a content-provider query,
 * filtered by storage root, minimum size, extension and a count limit. The query runs on a
 * background thread, and the list is then handed to the RecyclerView on the UI thread. A plain tap
 * opens a file and a long press opens an action menu. Once any row is selected, taps toggle
 * selection instead, and the header switches to show the selection count. Copy and move go through
 * a folder picker, then a background task, while a progress dialog is polled every 100 ms. The
 * transfer state in the public fields is shared with the static helpers and the listener classes.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quadevio.sdcardfilemanager.R;
import com.flashsdk.view.LoadingView;

import ads.AdBannerLoader;
import views.ViewHelper;
import common.StringUtils;
import app.media.util.DialogFactory;
import app.media.util.FileUtils;
import app.popup.MessageDialog;
import app.popup.PopupMenuDialog;
import app.ui.adapter.FileAdapter;
import common.CommonUtils;
import databinding.DialogLayoutBinding;
import app.model.FileItem;
import filepicker.FolderPickerDialog;
import fileops.FileActions;
import fileops.ShareUtils;
import fileops.ThemeStyler;
import opener.FileOpener;
import app.listener.DismissCallback;
import app.listener.ItemClickListener;
import ui.toolbar.ToolbarHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class FileListFragment extends DialogFragment implements View.OnClickListener, ItemClickListener {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Both roots are read once, when the fragment is built, and the storage filters in loadFiles
     * match paths against them by substring.
     */
    public final String title, phoneRoot = FileUtils.getExternalStoragePath(), sdCardRoot = FileUtils.getSdCardRootPath();
    public final boolean selectable;

    public final Uri contentUri;
    public final String[] projection;
    public final int maxCount;
    public final long minSize;
    public final String[] extensions;

    public final DismissCallback listener;

    /**
     * The fields from here to transferring hold transfer state that the static helpers and the
     * listener classes read and write across threads.
     */
    public MessageDialog progressDialog;
    public long totalSize = 0;
    public File destinationFolder;
    public boolean moving = false;
    /**
     * Holds the list position of the row chosen for a single-item move, so that showTransferResult
     * can remove that row afterwards.
     */
    public int moveIndex;
    public boolean transferring = false;

    /**
     * files backs the adapter and is replaced on each loadFiles call; pendingFiles holds the items
     * queued for the next copy or move.
     */
    public ArrayList<FileItem> files, pendingFiles;
    public ArrayList<FileItem> selectedFiles;
    public FileAdapter adapter;

    public int filterType;
    public FragmentActivity activity;
    public DialogLayoutBinding binding;
    public ImageView leftButton, rightButton, filterButton;
    public LoadingView loadingView;
    public TextView titleView;

    public String sortOrder;

    /**
     * Only stores its arguments. loadFiles reads projection[1] as the path column and
     * projection[2] as the column that must be non-empty, so projection needs at least three
     * entries.
     */
    public FileListFragment(
            int filterType,
            String title,
            boolean selectable,
            Uri contentUri,
            String[] projection,
            String sortOrder,
            long minSize,
            int maxCount,
            String[] extensions,
            DismissCallback listener
    ) {
        this.filterType = filterType;
        this.title = title;
        this.selectable = selectable;
        this.contentUri = contentUri;
        this.projection = projection;
        this.sortOrder = sortOrder;
        this.maxCount = maxCount;
        this.minSize = minSize;
        this.extensions = extensions;
        this.listener = listener;
    }

    /**
     * Lowercases the file's extension with the root locale and compares it by exact equality, so
     * entries in extensions must be lowercase: a file named "A.MP3" matches "mp3" but not "MP3".
     * Callers check extensions for null before calling.
     */
    public static boolean hasAllowedExtension(FileListFragment fragment, File file) {
        return Arrays
                .stream(fragment.extensions)
                .anyMatch(ext -> ext.equals(FileUtils.getExtension(file).toLowerCase(Locale.ROOT)));
    }

    /**
     * The header buttons are disabled while the query runs, and files, selectedFiles and the
     * adapter are reset, so nothing can act on stale rows during a reload.
     */
    public void loadFiles() {
        leftButton.setEnabled(false);
        rightButton.setEnabled(false);
        filterButton.setEnabled(false);

        ViewHelper.refreshEnabledState(leftButton);
        ViewHelper.refreshEnabledState(rightButton);
        ViewHelper.refreshEnabledState(filterButton);

        binding.loadingLayout.setVisibility(View.VISIBLE);
        loadingView.startLoading();

        files = new ArrayList<>();
        selectedFiles = new ArrayList<>();
        binding.recyclerView.setAdapter(null);

        // The provider query and the File checks (isDirectory, length) run off the UI thread. The
        // list is only handed to an adapter afterwards, on the UI thread.
        new Thread(() -> {
            // The selection clause keeps rows whose projection[2] column is not an empty string.
            // No selection arguments are needed because the clause has no placeholders.
            Cursor cursor = activity
                    .getContentResolver()
                    .query(
                            contentUri,
                            projection,
                            StringUtils.concat(
                                    new StringBuilder(),
                                    projection[2],
                                    " != ''"
                            ),
                            null,
                            sortOrder
                    );

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(projection[1]));

                    File file = new File(path);
                    // Directories are skipped. A minSize of zero or less turns the size filter
                    // off.
                    if (file.isDirectory()) continue;

                    if (minSize > 0 && file.length() < minSize)
                        continue;

                    // filterType 1 keeps every path, 2 keeps only paths containing the phone root,
                    // and 3 keeps only paths containing the SD card root. Any other value adds
                    // nothing.
                    if (filterType == 1) {
                        if (extensions == null) {
                            files.add(
                                    new FileItem(
                                            0,
                                            file,
                                            file.getName(),
                                            CommonUtils.formatFileSize(file.length()),
                                            FileUtils.formatModifiedDate(activity, file),
                                            false
                                    )
                            );
                        } else if (hasAllowedExtension(this, file)) {
                            files.add(
                                    new FileItem(
                                            0,
                                            file,
                                            file.getName(),
                                            CommonUtils.formatFileSize(file.length()),
                                            FileUtils.formatModifiedDate(activity, file),
                                            false
                                    )
                            );
                        }
                    } else if (filterType == 2) {
                        if (path.contains(phoneRoot)) {
                            if (extensions == null) {
                                files.add(
                                        new FileItem(
                                                0,
                                                file,
                                                file.getName(),
                                                CommonUtils.formatFileSize(file.length()),
                                                FileUtils.formatModifiedDate(activity, file),
                                                false
                                        )
                                );
                            } else if (hasAllowedExtension(this, file)) {
                                files.add(
                                        new FileItem(
                                                0,
                                                file,
                                                file.getName(),
                                                CommonUtils.formatFileSize(file.length()),
                                                FileUtils.formatModifiedDate(activity, file),
                                                false
                                        )
                                );
                            }
                        }
                    } else if (filterType == 3) {
                        // With no SD card root, no row can match filter 3, so the loop ends at
                        // once and the list stays empty.
                        if (CommonUtils.isEmpty(sdCardRoot))
                            break;

                        if (path.contains(sdCardRoot)) {
                            if (extensions == null) {
                                files.add(
                                        new FileItem(
                                                0,
                                                file,
                                                file.getName(),
                                                CommonUtils.formatFileSize(file.length()),
                                                FileUtils.formatModifiedDate(activity, file),
                                                false
                                        )
                                );
                            } else if (hasAllowedExtension(this, file)) {
                                files.add(
                                        new FileItem(
                                                0,
                                                file,
                                                file.getName(),
                                                CommonUtils.formatFileSize(file.length()),
                                                FileUtils.formatModifiedDate(activity, file),
                                                false
                                        )
                                );
                            }
                        }
                    }

                    // A maxCount of 0 means no limit. Otherwise, for example with maxCount 50,
                    // scanning stops once the 50th kept file is added, and the rest of the cursor
                    // is not read.
                    if (maxCount != 0 && files.size() == maxCount)
                        break;
                }
                cursor.close();
            }

            activity.runOnUiThread(() -> {
                // Returns early when the fragment is no longer attached by the time the query
                // finishes, because getResources and the views below need an attached fragment.
                if (getContext() == null) return;

                binding.emptyLayout.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);

                leftButton.setEnabled(true);
                // The right button starts out as the refresh action, and it is enabled only when
                // the fragment was created as selectable.
                rightButton.setEnabled(selectable);
                filterButton.setEnabled(true);

                ViewHelper.refreshEnabledState(leftButton);
                ViewHelper.refreshEnabledState(rightButton);
                ViewHelper.refreshEnabledState(filterButton);

                binding.loadingLayout.setVisibility(View.GONE);
                loadingView.stopLoading();

                // A new adapter is built on the freshly filled list, with the fragment as its
                // click listener. It is the only path that gives the RecyclerView an adapter after
                // a reload.
                adapter = new FileAdapter(activity, files, getResources().getDimensionPixelSize(R.dimen.file_icon_size));
                adapter.listener = this;

                binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                binding.recyclerView.setAdapter(adapter);
            });
        }).start();
    }

    /**
     * Flips the row's flag, mirrors the change in selectedFiles, redraws that row and then
     * refreshes the header. This keeps files and selectedFiles in agreement.
     */
    public void toggleSelection(int pos) {
        FileItem file = files.get(pos);

        file.selected = !file.selected;

        if (file.selected) selectedFiles.add(file);
        else selectedFiles.remove(file);

        adapter.refreshItem(pos);

        updateSelectionUi();
    }

    /**
     * With no selection, the header shows the plain title, the refresh icon and the filter button,
     * and the right button is enabled only if selectable. With any selection, the title shows the
     * count, the right button is always enabled and the filter button is hidden.
     */
    public void updateSelectionUi() {
        boolean empty = selectedFiles.isEmpty();
        titleView.setText(empty ? title : String.format(getString(R.string.s_selected), selectedFiles.size()));

        rightButton.setImageResource(empty ? R.drawable.material_baseline_refresh_24 : 2131230976);
        rightButton.setEnabled(empty ? selectable : true);

        filterButton.setVisibility(empty ? View.VISIBLE : View.GONE);

        ViewHelper.refreshEnabledState(leftButton);
        ViewHelper.refreshEnabledState(rightButton);
        ViewHelper.refreshEnabledState(filterButton);
    }

    // Closes the dialog when nothing is selected, otherwise clears the selection
    public static void clearSelection(FileListFragment fragment) {
        if (fragment.selectedFiles.isEmpty()) {
            fragment.dismiss();
        } else {
            for (int i = 0; i < fragment.files.size(); i++) {
                FileItem file = fragment.files.get(i);
                if (file.selected) {
                    file.selected = false;
                    fragment.adapter.refreshItem(i);
                }
            }
            fragment.selectedFiles.clear();

            fragment.updateSelectionUi();
        }
    }

    /**
     * The row leaves the list and the adapter at once, while the recursive delete and the media
     * rescan run on a background thread. Rows after pos shift down by one.
     */
    public void deleteItem(int pos) {
        FileItem file = files.get(pos);

        new Thread(() -> {
            FileActions.deleteRecursive(file.file);
            FileActions.scanMedia(activity, file.file);
        }).start();

        files.remove(pos);
        adapter.removeItem(pos);

        if (files.isEmpty()) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the first selected row found, starts its deletion in the background, then calls
     * itself to rescan from index 0. Rescanning is needed because removal shifts later rows into
     * the current index. For [A, B*, C*]: B goes at index 1, the nested call finds C now at index
     * 1, and the next nested call finds nothing. Recursion depth equals the number of selected
     * rows.
     */
    public void deleteSelected() {
        for (int i = 0; i < files.size(); i++) {
            FileItem file = files.get(i);
            if (file.selected) {
                files.remove(i);
                adapter.removeItem(i);
                new Thread(() -> {
                    FileActions.deleteRecursive(file.file);
                    FileActions.scanMedia(activity, file.file);
                }).start();

                deleteSelected();

                break;
            }
        }
        selectedFiles.clear();
        updateSelectionUi();

        if (files.isEmpty())
            binding.emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the filter button is handled here. The back and right buttons have their own
        // listeners, set up in onCreateDialog.
        androidx.activity.ClickUtils.preventDoubleClick(v);

        if (v.getId() == R.id.iv_right_2) {
            // The three arrays run in parallel: index i gives the icon, the label and the filter
            // type of one menu entry.
            int[] drawables = new int[]{
                    2131230977,
                    R.drawable.outline_smartphone_24,
                    R.drawable.outline_sd_storage_24
            };

            int[] titles = new int[]{R.string.all, R.string.phone, R.string.SD_card};
            int[] types = new int[]{1, 2, 3};

            PopupMenuDialog moreBuilder = new PopupMenuDialog(activity);

            moreBuilder.position = 4;
            moreBuilder.addTitle(getString(R.string.filter));

            for (int i = 0; i < drawables.length; i++) {
                int drawable = drawables[i];
                int title = titles[i];
                int type = types[i];
                // The entry for the filter already in use is added disabled, so choosing the
                // current filter again is not offered.
                moreBuilder.addItemEnabled(drawable, getString(title), filterType != type, new FilterTypeClickListener(this, type));
            }

            moreBuilder.show();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // With no selection a tap opens the file, and during selection mode a tap toggles that row
        // instead.
        if (selectedFiles.isEmpty()) {
            FileItem file = files.get(position);
            FileOpener.open(activity, getChildFragmentManager(), file.file);
        } else {
            toggleSelection(position);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        FileItem file = files.get(position);

        if (selectedFiles.isEmpty()) {
            PopupMenuDialog moreBuilder = new PopupMenuDialog(activity);

            moreBuilder.position = 0;
            moreBuilder.addTitle(file.name);
            // Move, rename and delete are enabled only when the file is writable, and share only
            // when the path is a regular file.
            moreBuilder.addIconItem(2131230977, getString(R.string.open), v -> FileOpener.open(activity, getChildFragmentManager(), file.file));
            moreBuilder.addIconItem(2131230977, getString(R.string.open_with), v -> FileActions.openWith(activity, file.file));
            moreBuilder.addIconItem(2131230963, getString(R.string.select), v -> toggleSelection(position));
            moreBuilder.addIconItem(R.drawable.sharp_file_copy_24, getString(R.string.copy), v -> {
                // Copy and move both queue exactly one item in pendingFiles and pass single =
                // true, so the transfer result is handled as a single-row action.
                pendingFiles = new ArrayList<>();
                pendingFiles.add(file);
                showTransferDialog(FileListFragment.this, false, true);
            });
            moreBuilder.addItemEnabled(R.drawable.sharp_file_copy_alt_24, getString(R.string.move), file.file.canWrite(), v -> {
                // The position is saved before the picker opens, because showTransferResult later
                // deletes the row at moveIndex once the move completes.
                moveIndex = position;

                pendingFiles = new ArrayList<>();
                pendingFiles.add(file);

                showTransferDialog(this, true, true);
            });
            // Once the rename succeeds, the old path is rescanned and the new one broadcast, and
            // the same FileItem is updated in place. The row keeps its position and only needs a
            // redraw.
            moreBuilder.addItemEnabled(R.drawable.outline_edit_24, getString(R.string.rename), file.file.canWrite(), v -> FileActions.rename(activity, file.file, (newFile) -> {
                FileActions.scanMedia(activity, file.file);
                FileActions.broadcastScan(activity, newFile);

                file.file = newFile;
                file.name = newFile.getName();

                adapter.refreshItem(position);
            }));

            moreBuilder.addIconItem(R.drawable.twotone_info_24, getString(R.string.info), v -> FileActions.showInfo(activity, file.file));
            moreBuilder.addItemEnabled(R.drawable.baseline_share_24, getString(R.string.share), file.file.isFile(), v -> ShareUtils.shareFile(activity, file.file));
            moreBuilder.addItemEnabled(R.drawable.baseline_delete_24, getString(R.string.delete), file.file.canWrite(), v -> {
                MessageDialog dialog = new MessageDialog(activity);
                dialog.show();
                // The delete runs only after the user confirms in this second dialog.
                dialog.showActionMessage(getString(R.string.confirm_delete_item), getString(R.string.cancel), getString(R.string.ok), v1 -> {
                    dialog.dismiss();

                    deleteItem(position);
                });
            });

            moreBuilder.show();
        } else {
            toggleSelection(position);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The activity is cached here and used by every later call, including the background
        // query. Methods that use it must not run before this point.
        activity = requireActivity();
        Dialog dialog = DialogFactory.createFullScreenDialog(activity);
        if (dialog.getWindow() != null)
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        binding = DialogLayoutBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.root);

        // The custom key listener takes over key handling such as back, so that it can work with
        // the selection state instead of always closing.
        dialog.setOnKeyListener(new FileListBackKeyListener(this));
        dialog.show();

        AdBannerLoader.loadAdaptiveBanner(activity, binding.bannerContainer, getString(R.string.ad_id_banner_list_files));

        // The header views must be looked up before updateFilterIcon and loadFiles run, since both
        // touch these fields directly.
        leftButton = binding.headerLayout.findViewById(R.id.iv_left);
        rightButton = binding.headerLayout.findViewById(R.id.iv_right);
        filterButton = binding.headerLayout.findViewById(R.id.iv_right_2);

        titleView = binding.headerLayout.findViewById(R.id.tv_title);
        loadingView = binding.loadingLayout.findViewById(R.id.loading_view);

        ToolbarHelper.setupToolbar(
                activity,
                binding.headerLayout,
                R.drawable.outline_arrow_back_24,
                new FileListBackClickListener(this),
                R.drawable.material_baseline_refresh_24,
                new SelectionMenuClickListener(this),
                title
        );

        updateFilterIcon();

        ThemeStyler.styleBackgroundColor(activity, binding.bodyLayout);
        ThemeStyler.styleBackgroundColor(activity, binding.loadingLayout);

        ThemeStyler.styleAccentIcon(activity, filterButton);

        ThemeStyler.styleGrayIcon(activity, binding.emptyLayout.findViewById(R.id.iv_empty));
        ThemeStyler.styleGrayText(activity, binding.emptyLayout.findViewById(R.id.tv_empty));

        ThemeStyler.styleLoadingStroke(activity, loadingView);

        // Loading starts as soon as the views are ready, and the filter button gets its click
        // handler only after that.
        loadFiles();

        filterButton.setOnClickListener(this);

        return dialog;
    }

    /**
     * The picker opens only when no picker is already showing under the same tag, so a repeated
     * tap cannot stack two pickers. The chosen folder is handed to FileSelectedCallback together
     * with the move and single flags.
     */
    public static void showTransferDialog(FileListFragment fragment, boolean move, boolean single) {
        if (DialogFactory.isFragmentMissing(fragment.getChildFragmentManager(), FolderPickerDialog.class.getSimpleName())) {
            ArrayList<File> files = new ArrayList<>();
            for (int i = 0; i < fragment.pendingFiles.size(); i++) {
                files.add(fragment.pendingFiles.get(i).file);
            }

            new FolderPickerDialog(files, move, new FileSelectedCallback(fragment, move, single))
                    .show(fragment.getChildFragmentManager(), FolderPickerDialog.class.getSimpleName());
        }
    }

    /**
     * Only the first pending file is passed to the task. The destination comes from
     * getAvailableFilePath for that file in destinationFolder, and the copy or move runs on its
     * own thread. An empty queue does nothing.
     */
    public static void startTransfer(FileListFragment fragment, boolean single) {
        if (!fragment.pendingFiles.isEmpty()) {
            File srcFile = fragment.pendingFiles.get(0).file;
            File dstFile = new File(FileUtils.getAvailableFilePath(srcFile, fragment.destinationFolder));

            new Thread(new FileMoveTask(fragment, srcFile, dstFile, single)).start();
        }
    }

    // Refreshes the progress dialog every 100 ms while a transfer runs
    public static void updateProgress(FileListFragment fragment) {
        if (fragment.transferring) {
            // CommonUtils.copiedBytes is a static counter of bytes copied so far. For example,
            // with totalSize 2,000,000 and 500,000 bytes copied, the percent is 500,000 / 20,000 =
            // 25.
            float percent = CommonUtils.copiedBytes / (fragment.totalSize / 100f);
            MessageDialog dialog = fragment.progressDialog;
            if (dialog != null) {
                dialog.updateMessage(String.format(
                        fragment.getString(fragment.moving ? R.string.format_moving_SS : R.string.format_copying_SS),
                        CommonUtils.formatFileSize(CommonUtils.copiedBytes),
                        CommonUtils.formatFileSize(fragment.totalSize))
                );

                dialog.updateProgress((int) percent);

                // The next update is scheduled on a Handler bound to the current thread's looper.
                // The cycle ends once transferring turns false or the progress dialog is gone.
                new Handler().postDelayed(new FileListProgressRunnable(fragment), 100L);
            }
        }
    }

    /**
     * isMove is true after a move. The moved rows are removed through deleteItem or
     * deleteSelected, which also run deleteRecursive on the source path.
     */
    public static void showTransferResult(FileListFragment fragment, boolean isMove, boolean single, File destFile) {
        if (isMove) {
            if (single) {
                fragment.deleteItem(fragment.moveIndex);
            } else {
                fragment.deleteSelected();
            }
        }

        // progressDialog must already exist here. The completion text shows totalSize, and the
        // second button goes to the destination folder through FileListDestinationClickListener.
        fragment.progressDialog.showActionMessage(
                String.format(fragment.getString((isMove ? R.string.move_completed_s : R.string.copy_completed_s)), CommonUtils.formatFileSize(fragment.totalSize)),
                fragment.getString(R.string.close),
                fragment.getString(R.string.destination_folder),
                new FileListDestinationClickListener(fragment, destFile)
        );
    }

    /**
     * Any filterType other than 1 or 2 shows the SD card icon.
     */
    public void updateFilterIcon() {
        filterButton.setImageResource(
                filterType == 1 ? 2131230968 : (filterType == 2 ? R.drawable.outline_smartphone_24 : R.drawable.outline_sd_storage_24)
        );
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is told before the dialog's own dismiss handling runs.
        listener.onDismiss();

        super.onDismiss(dialog);
    }
}
