/*
 * Drives the browser's overflow menu, which creates a folder, toggles hidden items, picks a sort
 * order or refreshes. Every action ends by removing the current folder's saved scroll row and
 * calling navigateTo on currentDir, so the list reloads from the top with the new setting. Folder
 * creation reloads through ScrollToFileCallback, which scrolls to the new entry once the list is
 * rebuilt and marks it selected. The nested listeners hold no state of their own and reach the
 * fragment through chains of outer references.
 */
package app.ui.files;

import android.view.View;

import androidx.activity.ClickUtils;

import app.popup.PopupMenuDialog;

import app.listener.FileCallback;
import app.listener.NavigationCallback;

import com.quadevio.sdcardfilemanager.R;

import comparator.DateComparator;
import comparator.NameComparator;
import comparator.SizeComparator;

import java.io.File;

import prefs.Preferences;

import fileops.FileActions;

public final class MenuClickListener implements View.OnClickListener {
    public final FileBrowserFragment fragment;

    public MenuClickListener(FileBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ClickUtils.preventDoubleClick(v);
        PopupMenuDialog menu = new PopupMenuDialog(fragment.activity);
        menu.position = 4;
        menu.paddingTop = fragment.dialog.findViewById(R.id.header).getHeight();
        menu.styled = true;

        // Create folder is enabled only while currentDir is writable, checked each time the menu
        // opens.
        menu.addItemEnabled(2131230983, fragment.getString(R.string.create_folder),
            fragment.currentDir.canWrite(), new CreateFolderClickListener(this));

        // The icon reflects the current hidden-items setting, read each time the menu opens.
        int iconRes = app.media.util.FileUtils.isShowHidden(
            fragment.activity) ? 2131230959 : 2131230956;
        menu.addIconItem(iconRes, fragment.getString(R.string.hidden_items), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the SHOW_HIDDEN_FILE preference that LoadFilesRunnable reads for each
                // entry, then reloads the folder so the change shows.
                Preferences.putBoolean(fragment.activity, "SHOW_HIDDEN_FILE",
                    !app.media.util.FileUtils.isShowHidden(fragment.activity));
                // The saved row is dropped so the reload starts at the top, since rows shift when
                // hidden entries appear or vanish.
                fragment.scrollPositions.remove(fragment.currentDir.getPath());
                fragment.navigateTo(fragment.currentDir, null);
            }
        });

        menu.addIconItem(2131230995, fragment.getString(R.string.sort),
            new SortMenuListener(this));

        menu.addIconItem(2131230984, fragment.getString(R.string.refresh),
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reloads the same folder from disk with no saved row, so the list starts at
                    // the top.
                    fragment.scrollPositions.remove(fragment.currentDir.getPath());
                    fragment.navigateTo(fragment.currentDir, null);
                }
            });

        menu.show();
    }

    /**
     * Starts folder creation in currentDir through FileActions, with a callback that reloads the
     * folder and highlights the result.
     */
    public final class CreateFolderClickListener implements View.OnClickListener {
        public final MenuClickListener menuListener;

        public CreateFolderClickListener(MenuClickListener menuListener) {
            this.menuListener = menuListener;
        }

        @Override
        public final void onClick(View v) {
            FileActions.createFolder(menuListener.fragment.activity, menuListener.fragment.currentDir, new FileSelectCallback(this));
        }

        // Inner class for handling FileCallback
        public final class FileSelectCallback implements FileCallback {
            public final CreateFolderClickListener createFolderListener;

            public FileSelectCallback(CreateFolderClickListener createFolderListener) {
                this.createFolderListener = createFolderListener;
            }

            @Override
            public final void onFileSelected(File file) {
                // Called with the created file; the folder is reloaded from a fresh File of its
                // absolute path, and the highlight waits for the rebuilt list.
                FileBrowserFragment fragment = createFolderListener.menuListener.fragment;
                fragment.scrollPositions.remove(fragment.currentDir.getPath());
                fragment.navigateTo(new File(fragment.currentDir.getAbsolutePath()),
                    new ScrollToFileCallback(this, file));
            }

            // Inner class for handling navigation callback
            public final class ScrollToFileCallback implements NavigationCallback {
                public final FileSelectCallback selectCallback;
                public final File file;

                public ScrollToFileCallback(FileSelectCallback selectCallback, File file) {
                    this.selectCallback = selectCallback;
                    this.file = file;
                }

                @Override
                public final void onNavigate() {
                    // Find and highlight the created file
                    for (int i = 0; i < selectCallback.createFolderListener.menuListener.fragment.items.size(); i++) {
                        if (selectCallback.createFolderListener.menuListener.fragment.items.get(i).file.getPath().equals(file.getPath())) {
                            selectCallback.createFolderListener.menuListener.fragment.fileList.getLayoutManager().scrollToPosition(i);
                            // selected is set on the shared FileItem, so the adapter shows it when
                            // refreshItem redraws row i.
                            selectCallback.createFolderListener.menuListener.fragment.items.get(i).selected = true;
                            selectCallback.createFolderListener.menuListener.fragment.adapter.refreshItem(i);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the sort submenu; each choice is disabled while sortLabel equals its localized name,
     * so the active order cannot be picked again.
     */
    public final class SortMenuListener implements View.OnClickListener {
        public final MenuClickListener menuListener;

        public SortMenuListener(MenuClickListener menuListener) {
            this.menuListener = menuListener;
        }

        @Override
        public final void onClick(View v) {
            PopupMenuDialog menu = new PopupMenuDialog(menuListener.fragment.activity);
            menu.position = 4;
            menu.paddingTop = menuListener.fragment.dialog.findViewById(R.id.header).getHeight();
            menu.styled = true;

            menu.addTitle(menuListener.fragment.getString(R.string.sort));

            menu.addItemEnabled(2131230961,
                menuListener.fragment.getString(R.string.date),
                !menuListener.fragment.sortLabel.equals(menuListener.fragment.getString(R.string.date)),
                new SortByDateListener(this));

            menu.addItemEnabled(2131230994,
                menuListener.fragment.getString(R.string.size),
                !menuListener.fragment.sortLabel.equals(menuListener.fragment.getString(R.string.size)),
                new SortBySizeListener(this));

            menu.addItemEnabled(2131230993,
                menuListener.fragment.getString(R.string.name),
                !menuListener.fragment.sortLabel.equals(menuListener.fragment.getString(R.string.name)),
                new SortByNameListener(this));

            menu.show();
        }

        public final class SortByDateListener implements View.OnClickListener {
            public final SortMenuListener sortListener;

            public SortByDateListener(SortMenuListener sortListener) {
                this.sortListener = sortListener;
            }

            @Override
            public final void onClick(View v) {
                // Label and comparator change together so the menu state matches the order in use;
                // the reload then applies DateComparator to a fresh listing and starts at the top.
                sortListener.menuListener.fragment.sortLabel = sortListener.menuListener.fragment.getString(R.string.date);
                sortListener.menuListener.fragment.sortOrder = new DateComparator();
                sortListener.menuListener.fragment.scrollPositions.remove(sortListener.menuListener.fragment.currentDir.getPath());
                sortListener.menuListener.fragment.navigateTo(sortListener.menuListener.fragment.currentDir, null);
            }
        }

        public final class SortBySizeListener implements View.OnClickListener {
            public final SortMenuListener sortListener;

            public SortBySizeListener(SortMenuListener sortListener) {
                this.sortListener = sortListener;
            }

            @Override
            public final void onClick(View v) {
                // Same steps as the date choice, with SizeComparator.
                sortListener.menuListener.fragment.sortLabel = sortListener.menuListener.fragment.getString(R.string.size);
                sortListener.menuListener.fragment.sortOrder = new SizeComparator();
                sortListener.menuListener.fragment.scrollPositions.remove(sortListener.menuListener.fragment.currentDir.getPath());
                sortListener.menuListener.fragment.navigateTo(sortListener.menuListener.fragment.currentDir, null);
            }
        }

        public final class SortByNameListener implements View.OnClickListener {
            public final SortMenuListener sortListener;

            public SortByNameListener(SortMenuListener sortListener) {
                this.sortListener = sortListener;
            }

            @Override
            public final void onClick(View v) {
                // Same steps with NameComparator, the default set in onCreateDialog.
                sortListener.menuListener.fragment.sortLabel = sortListener.menuListener.fragment.getString(R.string.name);
                sortListener.menuListener.fragment.sortOrder = new NameComparator();
                sortListener.menuListener.fragment.scrollPositions.remove(sortListener.menuListener.fragment.currentDir.getPath());
                sortListener.menuListener.fragment.navigateTo(sortListener.menuListener.fragment.currentDir, null);
            }
        }
    }
}
