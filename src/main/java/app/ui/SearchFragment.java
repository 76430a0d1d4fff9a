/*
 * Shows a full-screen dialog that lists files from the MediaStore external Files table and lets
 * the user narrow them by storage scope, category chip, format chip and typed query, then open,
 * select, copy, move, rename, share or delete them. loadFiles scans on a background thread into
 * allItems, then on the UI thread applyFilter rebuilds filteredItems and a fresh FileAdapter; chip
 * taps re-run applyFilter. Selection is kept twice, in each FileItem.selected flag and in
 * selectedItems, and updateToolbarState switches the header between the search field and a
 * selection count. Copy and move fill clipboardItems and open a folder picker, and the static
 * helpers startTransfer, updateTransferProgress and showTransferResult drive the transfer and its
 * progress dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ClickUtils;
import androidx.activity.FileIconUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.sdcardfilemanager.R;
import com.flashsdk.view.LoadingView;

import actionsheet.ActionSheet;
import ads.AdBannerLoader;
import app.media.util.DialogFactory;
import app.media.util.FileUtils;
import app.popup.MessageDialog;
import app.popup.PopupMenuDialog;
import app.ui.adapter.FileAdapter;
import common.AppUtils;
import databinding.SearchDialogBinding;
import fileops.FileActions;
import fileops.ShareUtils;
import fileops.ThemeStyler;
import filepicker.FolderPickerDialog;
import app.listener.DismissCallback;
import app.listener.FileCallback;
import app.listener.ItemClickListener;
import app.model.FileItem;
import opener.FileOpener;
import views.ViewUtils;
import views.ViewHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public final class SearchFragment extends DialogFragment implements View.OnClickListener, ItemClickListener {

    /**
     * Invoked from onDismiss, before the superclass handles the dismissal.
     */
    public final DismissCallback dismissCallback;
    /**
     * Index of the clipboard entry that startTransfer hands to the background worker.
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * Matched with String.contains against each MediaStore path when storageScope is 2.
     */
    public final String rootPath = FileUtils.getExternalStoragePath();
    /**
     * Matched with String.contains against each path when storageScope is 3; if it is empty, the
     * scan stops at the first file row, so that scope lists nothing.
     */
    public final String externalPath = FileUtils.getSdCardRootPath();
    /**
     * Replaced by a new instance on every applyFilter call; the positions it reports back index
     * filteredItems.
     */
    public FileAdapter adapter;
    /**
     * Progress and result dialog for transfers; updateTransferProgress skips its update and stops
     * polling while this is null, and showTransferResult calls it without a null check.
     */
    public MessageDialog progressDialog;
    /**
     * Spinner inside the loading container, looked up in onCreateDialog; loadFiles starts it and
     * the UI-thread completion stops it.
     */
    public LoadingView loadingView;
    /**
     * Items whose selected flag is set, in the order they were selected; emptiness decides whether
     * taps open or toggle and which header mode is shown. Recreated empty by each loadFiles.
     */
    public ArrayList<FileItem> selectedItems;
    /**
     * Every file row kept by the last scan for the current storageScope, in sortOrder order; the
     * source applyFilter filters from.
     */
    public ArrayList<FileItem> allItems;
    /**
     * The subset of allItems currently shown; it backs the adapter, so list positions are indices
     * into this list.
     */
    public ArrayList<FileItem> filteredItems;
    /**
     * Items for a pending copy or move: one item after a long-press action, or a copy of
     * selectedItems after a selection-menu action.
     */
    public ArrayList<FileItem> clipboardItems;
    /**
     * 1 lists every file, 2 only paths containing rootPath, 3 only paths containing externalPath;
     * updateStorageScopeIcon mirrors the value in the header icon.
     */
    public int storageScope = 1;
    /**
     * SQL ORDER BY clause passed to the MediaStore query; the sort menu compares it by string
     * equality with its three options to disable the current one.
     */
    public String sortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
    /**
     * Checked with contains against each name lowercased with Locale.ROOT; empty matches every
     * name in categories 1 to 6 and no name in category 0.
     */
    public String searchQuery = "";
    /**
     * 0 means no chip; 1 to 6 are photo, video, audio, APK, document and compressed, matching the
     * chip ids in onClick and the branches in applyFilter.
     */
    public int category = 0;
    /**
     * Empty means every format of the category; otherwise the extension must equal it, or contain
     * it for category 5. Reset to empty by selectCategory.
     */
    public String formatFilter = "";
    /**
     * filteredItems index of the row whose Move was chosen from the long-press menu;
     * showTransferResult removes that row after a single move.
     */
    public int pendingPosition;
    /**
     * Byte total of the transfer, used both for the progress percentage and for the size shown in
     * progress and result messages.
     */
    public long totalSize = 0;
    /**
     * Chooses the moving or copying message in updateTransferProgress.
     */
    public boolean isMove = false;
    /**
     * updateTransferProgress only updates and reschedules itself while this is true.
     */
    public boolean isTransferring = false;
    /**
     * Folder in which startTransfer asks FileUtils for a free target path.
     */
    public File destinationDir;
    /**
     * Built by hand in onCreateDialog from views found in the inflated layout; every view access
     * in this class goes through it.
     */
    public SearchDialogBinding binding;
    /**
     * Set from requireActivity in onCreateDialog; used as the context for queries, dialogs and
     * resources and for hopping back to the UI thread.
     */
    public FragmentActivity activity;

    /**
     * The callback is stored and invoked only when the dialog is dismissed.
     */
    public SearchFragment(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Takes only the clipboard entry at DEFAULT_POSITION, resolves a free path for it inside
     * destinationDir and hands source, target and the single flag to a FileOperationRunnable on a
     * new thread. An empty clipboard does nothing.
     */
    public static void startTransfer(SearchFragment fragment, boolean single) {
        if (!fragment.clipboardItems.isEmpty()) {
            File src = fragment.clipboardItems.get(DEFAULT_POSITION).file;
            File dest = new File(FileUtils.getAvailableFilePath(src, fragment.destinationDir));

            new Thread(new FileOperationRunnable(fragment, src, dest, single)).start();
        }
    }

    /**
     * Polls the shared AppUtils.copiedBytes counter against totalSize, updates the text and bar of
     * progressDialog, and posts itself again through SearchProgressRunnable every 100 ms while
     * isTransferring is true and the dialog exists.
     */
    public static void updateTransferProgress(SearchFragment fragment) {
        if (fragment.isTransferring) {
            // Percentage as copied over one hundredth of the total: with totalSize 2,000,000 and
            // copiedBytes 500,000 this is 500,000 / 20,000 = 25, shown as 25 by the int cast
            // below.
            float percent = AppUtils.copiedBytes / (fragment.totalSize / 100f);

            MessageDialog progressDialog = fragment.progressDialog;
            if (progressDialog != null) {
                // The format string receives the human-readable copied size first and the total
                // size second.
                progressDialog.updateMessage(String.format(fragment.getString(fragment.isMove ? R.string.format_moving_SS : R.string.format_copying_SS),
                        AppUtils.formatFileSize(AppUtils.copiedBytes), AppUtils.formatFileSize(fragment.totalSize)));

                progressDialog.updateProgress((int) percent);
                // A no-argument Handler binds to the calling thread's Looper, so this must run on
                // a thread that has one, such as the UI thread.
                new Handler().postDelayed(new SearchProgressRunnable(fragment), 100);
            }
        }
    }

    /**
     * After a move, drops the source rows from the lists: a single move removes the row at
     * pendingPosition, a selection move removes every visible selected row; both paths also run
     * deleteRecursive and a media scan on the source file. Then the result message offers Close
     * and a destination-folder action bound to the given folder.
     */
    public static void showTransferResult(SearchFragment fragment, boolean isMove,
                                          boolean single, File destination) {
        if (isMove) {
            if (single) {
                fragment.deleteItem(fragment.pendingPosition);
            } else {
                fragment.deleteMarkedItems();
            }
        }
        fragment.progressDialog.showActionMessage(String.format(fragment.getString(isMove ? R.string.move_completed_s : R.string.copy_completed_s),
                AppUtils.formatFileSize(fragment.totalSize)), fragment.getString(R.string.close), fragment.getString(R.string.destination_folder),
                new SearchDestinationClickListener(fragment, destination));
    }

    /**
     * Opens at most one folder picker: if a FolderPickerDialog is already registered under its
     * class-name tag in the child fragment manager, the call does nothing. The picker receives the
     * clipboard files, the move flag and a MoveCallback that carries isMove and single on to the
     * transfer step.
     */
    public static void openTransferDialog(SearchFragment fragment, boolean isMove, boolean single) {
        if (DialogFactory.isFragmentMissing(fragment.getChildFragmentManager(), FolderPickerDialog.class.getSimpleName())) {
            ArrayList<File> selectedFiles = new ArrayList<>();

            for (int i = 0; i < fragment.clipboardItems.size(); i++) {
                selectedFiles.add(fragment.clipboardItems.get(i).file);
            }
            new FolderPickerDialog(selectedFiles, isMove, new MoveCallback(fragment, isMove, single))
                    .show(fragment.getChildFragmentManager(), FolderPickerDialog.class.getSimpleName());
        }
    }

    /**
     * With nothing selected there is nothing to clear. Otherwise every selected row in the visible
     * list is unflagged and refreshed, rows that the filter hides are unflagged too, and the
     * selection list is emptied.
     */
    public void clearSelectionOrClose() {
        int i;

        // An empty selection makes this action close the dialog instead.
        if (selectedItems.isEmpty()) {
            dismiss();
        } else {
            // Rows are notified by their index in filteredItems, which is also their adapter
            // position, so only changed rows rebind.
            for (i = 0; i < filteredItems.size(); i++) {
                FileItem item = filteredItems.get(i);
                if (item.selected) {
                    item.selected = false;
                    adapter.notifyItemChanged(i);
                }
            }
            // Clears flags on every selected item, including ones already handled above, before
            // the list is emptied.
            for (FileItem item : selectedItems) item.selected = false;
            selectedItems.clear();
            updateToolbarState();
        }
    }

    /**
     * Deletes the first visible selected row, then calls itself and breaks, so each pass rescans
     * the shortened list from the start instead of continuing with shifted indices. Example: with
     * rows 1 and 3 of five selected, the first pass removes index 1, the row that was 3 is now at
     * 2, and the nested call removes it there. The nesting depth equals the number of visible
     * selected rows.
     */
    public void deleteMarkedItems() {
        int i;

        for (i = 0; i < filteredItems.size(); i++) {
            FileItem item = filteredItems.get(i);
            if (item.selected) {
                // Removed from both lists so that a later applyFilter, which rebuilds from
                // allItems, does not bring the row back.
                filteredItems.remove(item);
                allItems.remove(item);
                adapter.notifyItemRemoved(i);

                // Deletion and media scan run off the UI thread with no result reported back, so
                // the row is gone from the list whether or not the delete succeeds on disk.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FileActions.deleteRecursive(item.file);
                        FileActions.scanMedia(activity, item.file);
                    }
                }).start();

                deleteMarkedItems();
                break;
            }
        }

        // Selected rows that the filter hides are not deleted, and no longer selected.
        for (FileItem item : selectedItems) item.selected = false;
        selectedItems.clear();
        updateToolbarState();
        // Only shows the empty view; rows remaining leave its visibility as it was.
        if (filteredItems.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rescans MediaStore for the current storageScope and sortOrder. Header controls are disabled
     * and the spinner shown until the background query finishes; the UI-thread completion
     * re-enables them and calls applyFilter with showKeyboard as its isAnim flag. Requires
     * activity and loadingView, which onCreateDialog sets before its first call.
     */
    public void loadFiles(final boolean showKeyboard) {
        binding.etSearch.setEnabled(false);
        binding.ivLeft.setEnabled(false);
        binding.ivRight.setEnabled(false);
        binding.ivRight2.setEnabled(false);
        clearFilterIcons();

        binding.layoutFilter.setVisibility(View.GONE);
        binding.loading.setVisibility(View.VISIBLE);
        loadingView.startLoading();

        // Fresh lists, so any earlier selection is dropped; the new FileItems are all created
        // unselected.
        allItems = new ArrayList<>();
        selectedItems = new ArrayList<>();

        // Detaching the adapter keeps the list from showing or binding old rows while allItems is
        // rebuilt on the worker thread.
        binding.rv.setAdapter(null);

        new Thread(new Runnable() {

            @Override
            public void run() {
                ContentResolver contentResolver;
                Cursor cursor;
                // Three columns are requested, but only DATA, the file path, is read in the loop.
                String[] projection = new String[3];
                String selection;
                File file;

                projection[0] = MediaStore.Files.FileColumns._ID;
                projection[1] = MediaStore.MediaColumns.DATA;
                projection[2] = MediaStore.Files.FileColumns.TITLE;

                contentResolver = activity.getContentResolver();

                // Skips rows whose TITLE is empty.
                selection = projection[2] + " != ''";

                // A null cursor leaves allItems empty, and the UI-thread step below still runs.
                cursor = contentResolver.query(MediaStore.Files.getContentUri("external"), projection, selection, null, sortOrder);

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String filePath = cursor.getString(cursor.getColumnIndex(projection[1]));
                        file = new File(filePath);

                        // Directory rows are skipped, so only non-directory paths reach the list;
                        // a path missing on disk also passes this test.
                        if (!file.isDirectory()) {
                            if (storageScope == 1) {
                                allItems.add(new FileItem(0, file, file.getName(), AppUtils.formatFileSize(file.length())
                                        , FileUtils.formatModifiedDate(activity, file), false));
                            } else if (storageScope == 2 && filePath.contains(rootPath)) {
                                allItems.add(new FileItem(0, file, file.getName(), AppUtils.formatFileSize(file.length())
                                        , FileUtils.formatModifiedDate(activity, file), false));
                            } else if (storageScope == 3) {
                                // With scope 3 and no external path, the loop ends here, before
                                // any row is added.
                                if (AppUtils.isEmpty(externalPath)) {
                                    break;
                                } else if (filePath.contains(externalPath)) {
                                    allItems.add(new FileItem(0, file, file.getName(), AppUtils.formatFileSize(file.length())
                                            , FileUtils.formatModifiedDate(activity, file), false));
                                }
                            }
                        }
                    }

                    // Closed after the loop ends or breaks; the UI step is posted afterwards
                    // either way.
                    cursor.close();
                }

                // Views may only be touched on the UI thread, so the finish step is posted there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null context means the fragment is no longer attached, for example
                        // after dismissal, and the view updates are skipped.
                        if (getContext() != null) {
                            binding.etSearch.setEnabled(true);
                            binding.ivLeft.setEnabled(true);
                            binding.ivRight.setEnabled(true);
                            binding.ivRight2.setEnabled(true);
                            clearFilterIcons();

                            binding.layoutFilter.setVisibility(View.VISIBLE);
                            binding.loading.setVisibility(View.GONE);
                            loadingView.stopLoading();
                            // Passing showKeyboard as isAnim means the first load, which passes
                            // true, leaves the empty view's visibility untouched.
                            applyFilter(showKeyboard);

                            // Focusing the search field before asking the InputMethodManager lets
                            // the soft keyboard attach to it.
                            if (showKeyboard) {
                                EditText et = binding.etSearch;

                                et.requestFocus();
                                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                                        .showSoftInput(et, 0);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Rebuilds filteredItems from allItems using category, formatFilter and searchQuery, then
     * installs a new FileAdapter and LinearLayoutManager each time. Example: with category 1,
     * formatFilter "png" and query "cat", an item whose extension is "png" and whose lowercased
     * name contains "cat" is kept; one with extension "jpg" is skipped.
     */
    public void applyFilter(boolean isAnim) {
        int i;

        filteredItems = new ArrayList<>();

        for (i = 0; i < allItems.size(); i++) {
            FileItem item = allItems.get(i);

            if (category == 0) {
                // With no category chosen, only items matching a typed query are listed
                if (AppUtils.isEmpty(searchQuery) || !item.name.toLowerCase(Locale.ROOT).contains(searchQuery)) {
                    continue;
                }
            } else if (category == 1) {
                String ext = FileUtils.getExtension(item.file);

                // The empty then-branch lets a matching item fall through to the add below;
                // anything else hits continue.
                if ((ext.equals("jpg") || ext.equals("png") || ext.equals("gif") || ext.equals("bmp") || ext.equals("heif")
                        || ext.equals("ico") || ext.equals("raw") || ext.equals("tiff") || ext.equals("webp") || ext.equals("xcf"))
                        && (AppUtils.isEmpty(formatFilter) || FileUtils.getExtension(item.file).equals(formatFilter))
                        && (AppUtils.isEmpty(searchQuery) || item.name.toLowerCase(Locale.ROOT).contains(searchQuery))) {
                } else {
                    continue;
                }
            } else if (category == 2) {
                String ext = FileUtils.getExtension(item.file);

                if ((ext.equals("mp4") || ext.equals("mkv") || ext.equals("mov") || ext.equals("avi") || ext.equals("3gp") || ext.equals("flv") || ext.equals("webm") || ext.equals("wmv"))
                        && (AppUtils.isEmpty(formatFilter) || FileUtils.getExtension(item.file).equals(formatFilter))
                        && (AppUtils.isEmpty(searchQuery) || item.name.toLowerCase(Locale.ROOT).contains(searchQuery))) {
                } else {
                    continue;
                }
            } else if (category == 3) {
                String ext = FileUtils.getExtension(item.file);

                if ((ext.equals("mp3") || ext.equals("flac") || ext.equals("aac") || ext.equals("aiff") || ext.equals("alac")
                        || ext.equals("amr") || ext.equals("ogg") || ext.equals("list") || ext.equals("wax") || ext.equals("wma"))
                        && (AppUtils.isEmpty(formatFilter) || FileUtils.getExtension(item.file).equals(formatFilter))
                        && (AppUtils.isEmpty(searchQuery) || item.name.toLowerCase(Locale.ROOT).contains(searchQuery))) {
                } else {
                    continue;
                }
            } else if (category == 4) {
                String ext = FileUtils.getExtension(item.file);

                // The format row is hidden for category 4, and selectCategory resets formatFilter,
                // so here the format test normally passes on an empty filter.
                if (ext.equals("apk")
                        && (AppUtils.isEmpty(formatFilter) || FileUtils.getExtension(item.file).equals(formatFilter))
                        && (AppUtils.isEmpty(searchQuery) || item.name.toLowerCase(Locale.ROOT).contains(searchQuery))) {
                } else {
                    continue;
                }
            } else if (category == 5) {
                String ext = FileUtils.getExtension(item.file);

                // Unlike the other categories, documents use contains: an extension of "docx"
                // passes the "doc" test, and a formatFilter of "doc" also keeps "docx" files.
                if ((ext.contains("doc") || ext.contains("pdf") || ext.contains("ppt") || ext.contains("xls") || ext.contains("txt"))
                        && (AppUtils.isEmpty(formatFilter) || FileUtils.getExtension(item.file).contains(formatFilter))
                        && (AppUtils.isEmpty(searchQuery) || item.name.toLowerCase(Locale.ROOT).contains(searchQuery))) {
                } else {
                    continue;
                }
            } else if (category == 6) {
                String ext = FileUtils.getExtension(item.file);

                if ((ext.equals("rar") || ext.equals("tar") || ext.equals("zip") || ext.equals("7z") || ext.equals("gz"))
                        && (AppUtils.isEmpty(formatFilter) || FileUtils.getExtension(item.file).equals(formatFilter))
                        && (AppUtils.isEmpty(searchQuery) || item.name.toLowerCase(Locale.ROOT).contains(searchQuery))) {
                } else {
                    continue;
                }
            } else {
                // Any category value outside 0 to 6 lists nothing.
                continue;
            }

            filteredItems.add(item);
        }

        // When isAnim is true the empty view is left as it was.
        if (!isAnim) {
            binding.emptyView.setVisibility(filteredItems.isEmpty() ? View.VISIBLE : View.GONE);
        }

        // The adapter is rebuilt with the current query each time; its click callbacks come back
        // to this fragment through listener.
        adapter = new FileAdapter(activity, filteredItems, getResources().getDimensionPixelSize(R.dimen.file_icon_size), searchQuery);
        adapter.listener = this;

        binding.rv.setLayoutManager(new LinearLayoutManager(activity));
        binding.rv.setAdapter(adapter);
    }

    /**
     * Flips the flag of the row at position in filteredItems and keeps selectedItems in step:
     * added when it becomes selected, removed when cleared, so an item is never listed twice. The
     * row rebinds and the header switches mode when the selection becomes empty or non-empty.
     */
    public void toggleSelection(int position) {
        FileItem item = filteredItems.get(position);

        item.selected = !item.selected;

        if (item.selected) {
            selectedItems.add(item);
        } else {
            selectedItems.remove(item);
        }
        adapter.notifyItemChanged(position);
        updateToolbarState();
    }

    /**
     * Tapping the active chip resets category to 0, any other chip selects it; formatFilter is
     * cleared either way. The format row is hidden for 0 and 4. Labels are written for categories
     * with formats, and unused slots are blanked so they hide: switching from audio to video
     * clears slots 9 and 10. Categories 0 and 4 keep the old labels, but their row is hidden. Ends
     * by refiltering.
     */
    public void selectCategory(int categoryValue) {
        AppUtils.hideKeyboard(activity, binding.etSearch);
        category = (category == categoryValue) ? 0 : categoryValue;
        formatFilter = "";

        // Neither no category nor APK has format chips to offer.
        binding.hsvFileFormat.setVisibility((category == 0 || category == 4) ? View.GONE : View.VISIBLE);

        switch (category) {
            case 1:
                binding.tvFormat1.setText("jpg");
                binding.tvFormat2.setText("png");
                binding.tvFormat3.setText("gif");
                binding.tvFormat4.setText("bmp");
                binding.tvFormat5.setText("heif");
                binding.tvFormat6.setText("ico");
                binding.tvFormat7.setText("raw");
                binding.tvFormat8.setText("tiff");
                binding.tvFormat9.setText("webp");
                binding.tvFormat10.setText("xcf");
                break;
            case 2:
                binding.tvFormat1.setText("mp4");
                binding.tvFormat2.setText("mkv");
                binding.tvFormat3.setText("mov");
                binding.tvFormat4.setText("avi");
                binding.tvFormat5.setText("3gp");
                binding.tvFormat6.setText("flv");
                binding.tvFormat7.setText("webm");
                binding.tvFormat8.setText("wmv");
                binding.tvFormat9.setText("");
                binding.tvFormat10.setText("");
                break;
            case 3:
                binding.tvFormat1.setText("mp3");
                binding.tvFormat2.setText("flac");
                binding.tvFormat3.setText("aac");
                binding.tvFormat4.setText("aiff");
                binding.tvFormat5.setText("alac");
                binding.tvFormat6.setText("amr");
                binding.tvFormat7.setText("ogg");
                binding.tvFormat8.setText("list");
                binding.tvFormat9.setText("wax");
                binding.tvFormat10.setText("wma");
                break;
            case 5:
                binding.tvFormat1.setText("doc");
                binding.tvFormat2.setText("pdf");
                binding.tvFormat3.setText("ppt");
                binding.tvFormat4.setText("xls");
                binding.tvFormat5.setText("txt");
                binding.tvFormat6.setText("");
                binding.tvFormat7.setText("");
                binding.tvFormat8.setText("");
                binding.tvFormat9.setText("");
                binding.tvFormat10.setText("");
                break;
            case 6:
                binding.tvFormat1.setText("rar");
                binding.tvFormat2.setText("tar");
                binding.tvFormat3.setText("zip");
                binding.tvFormat4.setText("7z");
                binding.tvFormat5.setText("gz");
                binding.tvFormat6.setText("");
                binding.tvFormat7.setText("");
                binding.tvFormat8.setText("");
                binding.tvFormat9.setText("");
                binding.tvFormat10.setText("");
                break;
            default:
                break;
        }

        updateCategoryColors();
        updateFormatColors();

        // A chip whose label is empty is hidden, so each category shows only as many chips as it
        // has formats.
        binding.tvFormat1.setVisibility(AppUtils.isEmpty(binding.tvFormat1.getText().toString()) ? View.GONE : View.VISIBLE);
        binding.tvFormat2.setVisibility(AppUtils.isEmpty(binding.tvFormat2.getText().toString()) ? View.GONE : View.VISIBLE);
        binding.tvFormat3.setVisibility(AppUtils.isEmpty(binding.tvFormat3.getText().toString()) ? View.GONE : View.VISIBLE);
        binding.tvFormat4.setVisibility(AppUtils.isEmpty(binding.tvFormat4.getText().toString()) ? View.GONE : View.VISIBLE);
        binding.tvFormat5.setVisibility(AppUtils.isEmpty(binding.tvFormat5.getText().toString()) ? View.GONE : View.VISIBLE);
        binding.tvFormat6.setVisibility(AppUtils.isEmpty(binding.tvFormat6.getText().toString()) ? View.GONE : View.VISIBLE);
        binding.tvFormat7.setVisibility(AppUtils.isEmpty(binding.tvFormat7.getText().toString()) ? View.GONE : View.VISIBLE);
        binding.tvFormat8.setVisibility(AppUtils.isEmpty(binding.tvFormat8.getText().toString()) ? View.GONE : View.VISIBLE);
        binding.tvFormat9.setVisibility(AppUtils.isEmpty(binding.tvFormat9.getText().toString()) ? View.GONE : View.VISIBLE);
        binding.tvFormat10.setVisibility(AppUtils.isEmpty(binding.tvFormat10.getText().toString()) ? View.GONE : View.VISIBLE);

        applyFilter(false);
    }

    /**
     * Highlights the chip whose number equals category, using light or dark drawables and colors
     * per theme; with category 0 no chip is highlighted.
     */
    public void updateCategoryColors() {
        int bg = AppUtils.isLightTheme(activity) ? R.drawable.bg_search_filter : R.drawable.bg_search_filter_dark;
        int selectedBg = AppUtils.isLightTheme(activity) ? R.drawable.bg_search_filter_selected : R.drawable.bg_search_filter_dark_selected;

        int textColor = AppUtils.isLightTheme(activity) ? activity.getColor(R.color.text) : Color.WHITE;
        int selectedColor = AppUtils.isLightTheme(activity) ? Color.WHITE : AppUtils.getDefaultTextColor(activity);

        binding.tvPhoto.setBackgroundResource((category == 1) ? selectedBg : bg);
        binding.tvVideo.setBackgroundResource((category == 2) ? selectedBg : bg);
        binding.tvAudio.setBackgroundResource((category == 3) ? selectedBg : bg);
        binding.tvApk.setBackgroundResource((category == 4) ? selectedBg : bg);
        binding.tvDocument.setBackgroundResource((category == 5) ? selectedBg : bg);
        binding.tvCompressed.setBackgroundResource((category == 6) ? selectedBg : bg);

        binding.tvPhoto.setTextColor((category == 1) ? selectedColor : textColor);
        binding.tvVideo.setTextColor((category == 2) ? selectedColor : textColor);
        binding.tvAudio.setTextColor((category == 3) ? selectedColor : textColor);
        binding.tvApk.setTextColor((category == 4) ? selectedColor : textColor);
        binding.tvDocument.setTextColor((category == 5) ? selectedColor : textColor);
        binding.tvCompressed.setTextColor((category == 6) ? selectedColor : textColor);
    }

    /**
     * Highlights each format chip for which ViewUtils.isTextSelected reports a match with
     * formatFilter, with the same theme-dependent drawables and colors as the category chips.
     */
    public void updateFormatColors() {
        int bg = AppUtils.isLightTheme(activity) ? R.drawable.bg_search_filter : R.drawable.bg_search_filter_dark;
        int selectedBg = AppUtils.isLightTheme(activity) ? R.drawable.bg_search_filter_selected : R.drawable.bg_search_filter_dark_selected;

        int textColor = AppUtils.isLightTheme(activity) ? activity.getColor(R.color.text) : Color.WHITE;
        int selectedColor = AppUtils.isLightTheme(activity) ? Color.WHITE : AppUtils.getDefaultTextColor(activity);

        binding.tvFormat1.setBackgroundResource(ViewUtils.isTextSelected(binding.tvFormat1, formatFilter) ? selectedBg : bg);
        binding.tvFormat2.setBackgroundResource(ViewUtils.isTextSelected(binding.tvFormat2, formatFilter) ? selectedBg : bg);
        binding.tvFormat3.setBackgroundResource(ViewUtils.isTextSelected(binding.tvFormat3, formatFilter) ? selectedBg : bg);
        binding.tvFormat4.setBackgroundResource(ViewUtils.isTextSelected(binding.tvFormat4, formatFilter) ? selectedBg : bg);
        binding.tvFormat5.setBackgroundResource(ViewUtils.isTextSelected(binding.tvFormat5, formatFilter) ? selectedBg : bg);
        binding.tvFormat6.setBackgroundResource(ViewUtils.isTextSelected(binding.tvFormat6, formatFilter) ? selectedBg : bg);
        binding.tvFormat7.setBackgroundResource(ViewUtils.isTextSelected(binding.tvFormat7, formatFilter) ? selectedBg : bg);
        binding.tvFormat8.setBackgroundResource(ViewUtils.isTextSelected(binding.tvFormat8, formatFilter) ? selectedBg : bg);
        binding.tvFormat9.setBackgroundResource(ViewUtils.isTextSelected(binding.tvFormat9, formatFilter) ? selectedBg : bg);
        binding.tvFormat10.setBackgroundResource(ViewUtils.isTextSelected(binding.tvFormat10, formatFilter) ? selectedBg : bg);

        binding.tvFormat1.setTextColor(ViewUtils.isTextSelected(binding.tvFormat1, formatFilter) ? selectedColor : textColor);
        binding.tvFormat2.setTextColor(ViewUtils.isTextSelected(binding.tvFormat2, formatFilter) ? selectedColor : textColor);
        binding.tvFormat3.setTextColor(ViewUtils.isTextSelected(binding.tvFormat3, formatFilter) ? selectedColor : textColor);
        binding.tvFormat4.setTextColor(ViewUtils.isTextSelected(binding.tvFormat4, formatFilter) ? selectedColor : textColor);
        binding.tvFormat5.setTextColor(ViewUtils.isTextSelected(binding.tvFormat5, formatFilter) ? selectedColor : textColor);
        binding.tvFormat6.setTextColor(ViewUtils.isTextSelected(binding.tvFormat6, formatFilter) ? selectedColor : textColor);
        binding.tvFormat7.setTextColor(ViewUtils.isTextSelected(binding.tvFormat7, formatFilter) ? selectedColor : textColor);
        binding.tvFormat8.setTextColor(ViewUtils.isTextSelected(binding.tvFormat8, formatFilter) ? selectedColor : textColor);
        binding.tvFormat9.setTextColor(ViewUtils.isTextSelected(binding.tvFormat9, formatFilter) ? selectedColor : textColor);
        binding.tvFormat10.setTextColor(ViewUtils.isTextSelected(binding.tvFormat10, formatFilter) ? selectedColor : textColor);
    }

    /**
     * Routes every header button and chip tap by view id. The right icon shows the sort menu with
     * no selection and the selection action menu otherwise; the second right icon picks storage
     * scope.
     */
    @Override
    public void onClick(View v) {
        PopupMenuDialog popupMenu;
        int[] titles;
        String[] sorts;

        switch (v.getId()) {
            case R.id.iv_left:
                ClickUtils.preventDoubleClick(v);
                clearSelectionOrClose();
                break;
            case R.id.iv_right:
                ClickUtils.preventDoubleClick(v);
                if (selectedItems.isEmpty()) {
                    int[] icons = new int[]{R.drawable.ic_date, R.drawable.ic_file_size, R.drawable.ic_alphabetical};
                    titles = new int[]{R.string.date, R.string.size, R.string.name};
                    // The three ORDER BY strings; the one equal to sortOrder is shown disabled, so
                    // the current sort cannot be chosen again.
                    sorts = new String[]{MediaStore.Files.FileColumns.DATE_ADDED + " DESC", MediaStore.Files.FileColumns.SIZE + " DESC", MediaStore.Files.FileColumns.TITLE + " COLLATE UNICODE"};

                    popupMenu = new PopupMenuDialog(activity);
                    popupMenu.position = 4;
                    popupMenu.addTitle(getString(R.string.sort));

                    for (int i = 0; i < 3; i++) {
                        popupMenu.addItemEnabled(icons[i], getString(titles[i]), !sortOrder.equals(sorts[i]), new SearchSortClickListener(this, sorts[i]));
                    }
                    popupMenu.show();
                } else {
                    int i;
                    // One unwritable selected file disables both Move and Delete for the whole
                    // selection.
                    boolean canWrite = true;

                    for (i = 0; i < selectedItems.size(); i++) {
                        if (!selectedItems.get(i).file.canWrite()) {
                            canWrite = false;
                            break;
                        }
                    }

                    popupMenu = new PopupMenuDialog(activity);
                    popupMenu.position = 4;
                    popupMenu.addTitle(String.format(getString(R.string.s_selected), selectedItems.size()));
                    popupMenu.addIconItem(R.drawable.ic_file_copy, getString(R.string.copy), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Copies the selection into a new clipboard list; single is false, so
                            // a finished move removes rows through deleteMarkedItems.
                            clipboardItems = new ArrayList<>();
                            clipboardItems.addAll(selectedItems);
                            openTransferDialog(SearchFragment.this, false, false);
                        }
                    });
                    popupMenu.addItemEnabled(R.drawable.ic_split_cut, getString(R.string.move), canWrite, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clipboardItems = new ArrayList<>();
                            clipboardItems.addAll(selectedItems);
                            openTransferDialog(SearchFragment.this, true, false);
                        }
                    });
                    popupMenu.addIconItem(R.drawable.ic_info, getString(R.string.info), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Non-cancelable wait dialog while file info is gathered on a worker
                            // thread; the result is shown in an action sheet back on the UI
                            // thread.
                            MessageDialog dialogMsg = new MessageDialog(activity);
                            dialogMsg.cancelable = false;
                            dialogMsg.show();

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    ArrayList<File> files = new ArrayList<>();

                                    for (int i = 0; i < selectedItems.size(); i++) {
                                        files.add(selectedItems.get(i).file);
                                    }

                                    String filePaths = AppUtils.getFilesInfo(files);

                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialogMsg.dismiss();

                                            ActionSheet actionSheet = new ActionSheet(activity);
                                            actionSheet.addTitleLabel(getString(R.string.info));
                                            // The header title, which holds the selection count,
                                            // is followed by the gathered info.
                                            actionSheet.setTitle(binding.tvTitle.getText().toString() + "\n" + filePaths);
                                            actionSheet.hasCancelButton = true;
                                            actionSheet.addCloseButton();
                                            actionSheet.show();
                                        }
                                    });
                                }
                            }).start();
                        }
                    });
                    popupMenu.addItemEnabled(R.drawable.ic_delete, getString(R.string.delete), canWrite, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MessageDialog msgDialog = new MessageDialog(activity);
                            msgDialog.show();
                            // Chooses the plural or singular confirmation from the selection size,
                            // and passes the count as a string.
                            msgDialog.showActionMessage(String.format(getString(selectedItems.size() > 1 ? R.string.confirm_delete_s_items : R.string.confirm_delete_s_item)
                                    , selectedItems.size() + ""), getString(R.string.cancel)
                                    , getString(R.string.ok), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v2) {
                                            msgDialog.dismiss();
                                            deleteMarkedItems();
                                        }
                                    });
                        }
                    });
                    popupMenu.show();
                }
                break;
            case R.id.iv_right_2:
                ClickUtils.preventDoubleClick(v);
                // Scope options 1, 2 and 3 with their icons; the current scope is disabled.
                int[] icons = new int[]{R.drawable.ic_folder, R.drawable.ic_smartphone, R.drawable.ic_sd_card};
                titles = new int[]{R.string.all, R.string.phone, R.string.SD_card};
                int[] modes = new int[]{1, 2, 3};

                popupMenu = new PopupMenuDialog(activity);
                popupMenu.position = 4;
                popupMenu.addTitle(getString(R.string.filter));

                for (int i = 0; i < 3; i++) {
                    popupMenu.addItemEnabled(icons[i], getString(titles[i]), storageScope != modes[i], new StorageScopeClickListener(this, modes[i]));
                }
                popupMenu.show();
                break;

            case R.id.tv_photo:
                selectCategory(1);
                break;
            case R.id.tv_video:
                selectCategory(2);
                break;
            case R.id.tv_audio:
                selectCategory(3);
                break;
            case R.id.tv_APK:
                selectCategory(4);
                break;
            case R.id.tv_document:
                selectCategory(5);
                break;
            case R.id.tv_compressed:
                selectCategory(6);
                break;

            case R.id.tv_file_format_1:
            case R.id.tv_file_format_2:
            case R.id.tv_file_format_3:
            case R.id.tv_file_format_4:
            case R.id.tv_file_format_5:
            case R.id.tv_file_format_6:
            case R.id.tv_file_format_7:
            case R.id.tv_file_format_8:
            case R.id.tv_file_format_9:
            case R.id.tv_file_format_10:
                // Tapping the already selected format clears the filter; tapping another sets it
                // to that chip's label.
                TextView tvFormat = (TextView) v;
                formatFilter = ViewUtils.isTextSelected(tvFormat, formatFilter) ? "" : tvFormat.getText().toString();
                updateFormatColors();
                applyFilter(false);
                break;
        }
    }

    /**
     * Without a selection a tap opens the file; in selection mode it toggles the row instead.
     */
    @Override
    public void onItemClick(View v, final int position) {
        if (selectedItems.isEmpty()) {
            FileItem item = filteredItems.get(position);
            FileOpener.open(activity, getChildFragmentManager(), item.file);
        } else {
            toggleSelection(position);
        }
    }

    /**
     * Without a selection a long press shows the per-file menu, otherwise it toggles the row.
     * position is captured when the menu opens and used later by Move, Rename and Delete as the
     * row index.
     */
    @Override
    public void onItemLongClick(View v, final int position) {
        final FileItem item = filteredItems.get(position);

        if (selectedItems.isEmpty()) {
            PopupMenuDialog popupMenu = new PopupMenuDialog(activity);
            popupMenu.position = 0;
            popupMenu.addTitle(item.name);
            popupMenu.addIconItem(R.drawable.ic_folder, getString(R.string.open), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FileOpener.open(activity, getChildFragmentManager(), item.file);
                }
            });
            popupMenu.addIconItem(R.drawable.ic_folder, getString(R.string.open_with), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FileActions.openWith(activity, item.file);
                }
            });
            popupMenu.addIconItem(R.drawable.ic_select, getString(R.string.select), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSelection(position);
                }
            });
            popupMenu.addIconItem(R.drawable.ic_file_copy, getString(R.string.copy), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clipboardItems = new ArrayList<>();
                    clipboardItems.add(item);
                    openTransferDialog(SearchFragment.this, false, true);
                }
            });
            popupMenu.addItemEnabled(R.drawable.ic_split_cut, getString(R.string.move), item.file.canWrite(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded so showTransferResult can remove this row once the move completes.
                    pendingPosition = position;

                    clipboardItems = new ArrayList<>();
                    clipboardItems.add(item);
                    openTransferDialog(SearchFragment.this, true, true);
                }
            });
            popupMenu.addItemEnabled(R.drawable.ic_rename, getString(R.string.rename), item.file.canWrite(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On a successful rename the old path is rescanned and the new one broadcast,
                    // then the same FileItem is updated in place and its row rebinds; allItems
                    // holds the same object, so it stays in step.
                    FileActions.rename(activity, item.file, new FileCallback() {
                        @Override
                        public void onFileSelected(File file) {
                            FileActions.scanMedia(activity, item.file);
                            FileActions.broadcastScan(activity, file);

                            item.file = file;
                            item.name = file.getName();
                            adapter.notifyItemChanged(position);
                        }
                    });
                }
            });
            popupMenu.addIconItem(R.drawable.ic_info, getString(R.string.info), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FileActions.showInfo(activity, item.file);
                }
            });
            // Sharing is only enabled for regular files.
            popupMenu.addItemEnabled(R.drawable.ic_share, getString(R.string.share), item.file.isFile(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUtils.shareFile(activity, item.file);
                }
            });
            popupMenu.addItemEnabled(R.drawable.ic_delete, getString(R.string.delete), item.file.canWrite(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageDialog dialogMessage = new MessageDialog(activity);
                    dialogMessage.show();
                    dialogMessage.showActionMessage(getString(R.string.confirm_delete_item)
                            , getString(R.string.cancel)
                            , getString(R.string.ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View v2) {
                                    dialogMessage.dismiss();
                                    deleteItem(position);
                                }
                            });
                }
            });
            popupMenu.show();
        } else {
            toggleSelection(position);
        }
    }

    /**
     * Removes the row at position from both lists at once and deletes the file and its media entry
     * on a worker thread without waiting for the result.
     */
    public void deleteItem(final int position) {
        final FileItem item = filteredItems.get(position);

        new Thread(new Runnable() {
            @Override
            public void run() {
                FileActions.deleteRecursive(item.file);
                FileActions.scanMedia(activity, item.file);
            }
        }).start();

        filteredItems.remove(item);
        allItems.remove(item);
        adapter.notifyItemRemoved(position);

        if (filteredItems.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs ViewHelper.refreshEnabledState on the three header icons; called after their enabled
     * state or image changes.
     */
    public void clearFilterIcons() {
        ViewHelper.refreshEnabledState(binding.ivLeft);
        ViewHelper.refreshEnabledState(binding.ivRight);
        ViewHelper.refreshEnabledState(binding.ivRight2);
    }

    /**
     * Any value other than 1 or 2 shows the SD card icon.
     */
    public void updateStorageScopeIcon() {
        if (storageScope == 1) {
            binding.ivRight2.setImageResource(R.drawable.ic_folder_option);
        } else if (storageScope == 2) {
            binding.ivRight2.setImageResource(R.drawable.ic_smartphone);
        } else {
            binding.ivRight2.setImageResource(R.drawable.ic_sd_card);
        }
    }

    /**
     * With no selection the header shows the search field, sort icon and scope button; otherwise
     * it shows the selection count and a menu icon and hides the scope button.
     */
    public void updateToolbarState() {
        if (selectedItems.isEmpty()) {
            binding.etSearch.setVisibility(View.VISIBLE);
            binding.tvTitle.setVisibility(View.GONE);
            binding.ivRight.setImageResource(R.drawable.ic_sort);
            binding.ivRight.setEnabled(true);
            binding.ivRight2.setVisibility(View.VISIBLE);
        } else {
            binding.etSearch.setVisibility(View.GONE);
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(String.format(getString(R.string.s_selected), selectedItems.size()));
            binding.ivRight.setImageResource(R.drawable.ic_menu);
            binding.ivRight.setEnabled(true);
            binding.ivRight2.setVisibility(View.GONE);
        }

        clearFilterIcons();
    }

    // Looks up a child of the inflated layout and fails with the missing id's name
    private static View findRequiredView(View root, int id) {
        View child = FileIconUtils.findDescendantById(root, id);
        if (child == null) {
            // The message carries the resource name of the id, taken from the root's resources.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    /**
     * Builds the full-screen dialog in a fixed order: activity first, since everything below uses
     * it; all views looked up, any missing one throwing; binding built; content set and shown;
     * themed; loadingView found before loadFiles starts it; the first scan started; then click and
     * text listeners attached.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = requireActivity();

        Dialog dialog = DialogFactory.createFullScreenDialog(activity);

        if (dialog.getWindow() != null) {
            // The keyboard overlays the dialog instead of resizing it.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        View root = dialog.getLayoutInflater().inflate(R.layout.dialog_search, null, false);
        View emptyView = findRequiredView(root, R.id.empty);
        EditText etSearch = (EditText) findRequiredView(root, R.id.et_search);
        RelativeLayout header = (RelativeLayout) findRequiredView(root, R.id.header);
        HorizontalScrollView hsvFileCate = (HorizontalScrollView) findRequiredView(root, R.id.hsv_file_cate);
        HorizontalScrollView hsvFileFormat = (HorizontalScrollView) findRequiredView(root, R.id.hsv_file_format);
        ImageView ivLeft = (ImageView) findRequiredView(root, R.id.iv_left);
        ImageView ivRight = (ImageView) findRequiredView(root, R.id.iv_right);
        ImageView ivRight2 = (ImageView) findRequiredView(root, R.id.iv_right_2);
        FrameLayout layoutAd = (FrameLayout) findRequiredView(root, R.id.layout_ad);
        LinearLayout layoutFilter = (LinearLayout) findRequiredView(root, R.id.layout_filter);
        // The inflated root itself is the search layout; the layout_search lookup only checks that
        // such a view exists.
        RelativeLayout layoutSearch = (RelativeLayout) root;
        findRequiredView(root, R.id.layout_search);
        View loading = findRequiredView(root, R.id.loading);
        RecyclerView rv = (RecyclerView) findRequiredView(root, R.id.rv);
        TextView tvApk = (TextView) findRequiredView(root, R.id.tv_APK);
        TextView tvAudio = (TextView) findRequiredView(root, R.id.tv_audio);
        TextView tvCompressed = (TextView) findRequiredView(root, R.id.tv_compressed);
        TextView tvDocument = (TextView) findRequiredView(root, R.id.tv_document);
        TextView tvFormat1 = (TextView) findRequiredView(root, R.id.tv_file_format_1);
        TextView tvFormat10 = (TextView) findRequiredView(root, R.id.tv_file_format_10);
        TextView tvFormat2 = (TextView) findRequiredView(root, R.id.tv_file_format_2);
        TextView tvFormat3 = (TextView) findRequiredView(root, R.id.tv_file_format_3);
        TextView tvFormat4 = (TextView) findRequiredView(root, R.id.tv_file_format_4);
        TextView tvFormat5 = (TextView) findRequiredView(root, R.id.tv_file_format_5);
        TextView tvFormat6 = (TextView) findRequiredView(root, R.id.tv_file_format_6);
        TextView tvFormat7 = (TextView) findRequiredView(root, R.id.tv_file_format_7);
        TextView tvFormat8 = (TextView) findRequiredView(root, R.id.tv_file_format_8);
        TextView tvFormat9 = (TextView) findRequiredView(root, R.id.tv_file_format_9);
        TextView tvPhoto = (TextView) findRequiredView(root, R.id.tv_photo);
        TextView tvTitle = (TextView) findRequiredView(root, R.id.tv_title);
        TextView tvVideo = (TextView) findRequiredView(root, R.id.tv_video);

        binding = new SearchDialogBinding(layoutSearch, emptyView, etSearch, header, hsvFileCate, hsvFileFormat,
                ivLeft, ivRight, ivRight2, layoutAd, layoutFilter, layoutSearch, loading, rv, tvApk, tvAudio,
                tvCompressed, tvDocument, tvFormat1, tvFormat10, tvFormat2, tvFormat3, tvFormat4, tvFormat5,
                tvFormat6, tvFormat7, tvFormat8, tvFormat9, tvPhoto, tvTitle, tvVideo);

        dialog.setContentView(layoutSearch);
        // Key events on the dialog go to SearchBackKeyListener, given this fragment.
        dialog.setOnKeyListener(new SearchBackKeyListener(this));
        dialog.show();

        AdBannerLoader.loadAdaptiveBanner(activity, binding.layoutAd, getString(R.string.ad_id_banner_search));

        // The spinner is nested inside the loading container and must be assigned before loadFiles
        // calls startLoading.
        loadingView = binding.loading.findViewById(R.id.loading_view);

        updateStorageScopeIcon();
        ThemeStyler.styleBackgroundColor(activity, binding.layoutSearch);
        ThemeStyler.styleHeaderBackground(activity, binding.header);
        ThemeStyler.styleHeaderBackground(activity, binding.hsvFileCate);
        ThemeStyler.styleHeaderBackground(activity, binding.hsvFileFormat);
        ThemeStyler.styleAccentIcon(activity, binding.ivLeft);
        ThemeStyler.styleAccentIcon(activity, binding.ivRight);
        ThemeStyler.styleAccentIcon(activity, binding.ivRight2);
        binding.etSearch.setTextColor(activity.getColor(AppUtils.isLightTheme(activity) ? R.color.text : R.color.white));
        binding.etSearch.setHintTextColor(AppUtils.isLightTheme(activity) ? getResources().getColor(R.color.gray) : getResources().getColor(R.color.gray_dark));
        ThemeStyler.styleTextColors(activity, binding.tvTitle);
        ThemeStyler.styleTextColors(activity, binding.tvPhoto);
        ThemeStyler.styleTextColors(activity, binding.tvVideo);
        ThemeStyler.styleTextColors(activity, binding.tvAudio);
        ThemeStyler.styleTextColors(activity, binding.tvApk);
        ThemeStyler.styleTextColors(activity, binding.tvDocument);
        ThemeStyler.styleTextColors(activity, binding.tvCompressed);
        ThemeStyler.styleTextColors(activity, binding.tvFormat1);
        ThemeStyler.styleTextColors(activity, binding.tvFormat2);
        ThemeStyler.styleTextColors(activity, binding.tvFormat3);
        ThemeStyler.styleTextColors(activity, binding.tvFormat4);
        ThemeStyler.styleTextColors(activity, binding.tvFormat5);
        ThemeStyler.styleTextColors(activity, binding.tvFormat6);
        ThemeStyler.styleTextColors(activity, binding.tvFormat7);
        ThemeStyler.styleTextColors(activity, binding.tvFormat8);
        ThemeStyler.styleTextColors(activity, binding.tvFormat9);
        ThemeStyler.styleTextColors(activity, binding.tvFormat10);
        ThemeStyler.styleGrayIcon(activity, binding.emptyView.findViewById(R.id.iv_empty));
        ThemeStyler.styleGrayText(activity, binding.emptyView.findViewById(R.id.tv_empty));
        ThemeStyler.styleLoadingStroke(activity, loadingView);

        // With category 0 and an empty query the first filter lists no rows, and since true is
        // passed, the empty view's visibility is left as it was.
        loadFiles(true);

        binding.ivLeft.setOnClickListener(this);
        binding.ivRight.setOnClickListener(this);
        binding.ivRight2.setOnClickListener(this);
        binding.tvPhoto.setOnClickListener(this);
        binding.tvVideo.setOnClickListener(this);
        binding.tvAudio.setOnClickListener(this);
        binding.tvApk.setOnClickListener(this);
        binding.tvDocument.setOnClickListener(this);
        binding.tvCompressed.setOnClickListener(this);
        binding.tvFormat1.setOnClickListener(this);
        binding.tvFormat2.setOnClickListener(this);
        binding.tvFormat3.setOnClickListener(this);
        binding.tvFormat4.setOnClickListener(this);
        binding.tvFormat5.setOnClickListener(this);
        binding.tvFormat6.setOnClickListener(this);
        binding.tvFormat7.setOnClickListener(this);
        binding.tvFormat8.setOnClickListener(this);
        binding.tvFormat9.setOnClickListener(this);
        binding.tvFormat10.setOnClickListener(this);
        binding.etSearch.addTextChangedListener(new SearchTextWatcher(this));

        // Initial chip styling; with category 0 no chip is highlighted.
        updateCategoryColors();

        return dialog;
    }

    /**
     * The callback runs before the superclass finishes dismissal.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissCallback.onDismiss();
        super.onDismiss(dialog);
    }
}
