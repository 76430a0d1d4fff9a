/*
 * Binds a shared list of files to rows that appear either as a list row or as a cell in a
 * three-column grid. The form is chosen on each bind from the stored VIEW_MODE preference and from
 * whether grid padding was supplied. Both forms pick an icon the same way: folders by child count,
 * thumbnails by MIME type, a background thread for APK icons, and a drawable looked up by name for
 * everything else. After the name is set, each occurrence of the search query in it gets an orange
 * background. Callers edit files in place and then call refreshAll, refreshItem or removeItem;
 * taps and long presses go to the public listener.
 */
package app.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.FileIconUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.sdcardfilemanager.R;

import java.util.ArrayList;
import java.util.Locale;

import app.listener.ItemClickListener;

import app.media.util.FileUtils;
import app.model.FileItem;

import common.CommonUtils;

import fileops.ThemeStyler;
import fileops.ImageLoader;
import fileops.ApkIconLoader;

import prefs.Preferences;

public final class FileAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Shared with the caller, not copied. getItemCount reads its size directly, so every edit must
     * be followed by the matching refresh or remove call.
     */
    public final ArrayList<FileItem> files;
    public final int thumbSize;

    public ItemClickListener listener;

    /**
     * Top (and, for the last item, bottom) padding of grid cells in pixels. The three- and
     * four-argument constructors leave it at 0, which makes every bind use list form.
     */
    public int paddingPx = 0;
    /**
     * Horizontal space shared out between grid columns. It is only read in grid form.
     */
    public int gridSpacing = 0;
    /**
     * Only the constructor taking a query changes this. Highlighting is skipped whenever
     * CommonUtils.isEmpty accepts it.
     */
    public String query = "";

    public FileAdapter(FragmentActivity activity,
                       ArrayList files,
                       int thumbSize) {
        this.activity = activity;
        this.files = files;
        this.thumbSize = thumbSize;
    }

    public FileAdapter(FragmentActivity activity,
                       ArrayList files,
                       int thumbSize,
                       int paddingPx,
                       int gridSpacing) {
        this.activity = activity;
        this.files = files;
        this.thumbSize = thumbSize;
        this.paddingPx = paddingPx;
        this.gridSpacing = gridSpacing;
    }

    public FileAdapter(FragmentActivity activity,
                       ArrayList files,
                       int thumbSize,
                       String query) {
        this.activity = activity;
        this.files = files;
        this.thumbSize = thumbSize;
        this.query = query;
    }

    @Override
    public final int getItemCount() {
        return files.size();
    }

    public final void refreshAll() {
        notifyDataSetChanged();
    }

    public final void refreshItem(int position) {
        notifyItemChanged(position);
    }

    public final void removeItem(int position) {
        // Only sends the notification. The caller must already have removed the entry from files,
        // because the item count is taken from that list.
        notifyItemRemoved(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read on every bind, so a change to the preference shows on the next bind without
        // building a new adapter.
        int viewMode = Preferences.getInt(1, activity, "VIEW_MODE");

        FileViewHolder vh = (FileViewHolder) holder;
        TextView nameView;

        // Grid form needs both a view mode other than 1 and a nonzero paddingPx. Otherwise the row
        // takes the list branch.
        if (viewMode != 1 && paddingPx != 0) {
            vh.listLayout.setVisibility(View.GONE);
            vh.gridLayout.setVisibility(View.VISIBLE);

            // Pad each cell by its column in the three-column grid
            if (position % 3 == 0) {
                // Example with gridSpacing 12: column 0 gets right 12, column 1 gets 6 on each
                // side, and column 2 gets left 12. Both gaps between cells then total 18. Every
                // cell gets top paddingPx, and only the last item gets bottom paddingPx.
                vh.parentLayout.setPadding(0, paddingPx, gridSpacing, position == files.size()-1 ? paddingPx : 0);
            } else if ((position-1) % 3 == 0) {
                vh.parentLayout.setPadding(gridSpacing/2, paddingPx, gridSpacing/2, position == files.size()-1 ? paddingPx : 0);
            } else if ((position-2) % 3 == 0) {
                vh.parentLayout.setPadding(gridSpacing, paddingPx, 0, position == files.size()-1 ? paddingPx : 0);
            }

            // The selector is chosen again on every bind, so the grid background follows the
            // current light or dark theme.
            vh.gridLayout.setBackgroundResource(CommonUtils.isLightTheme(activity) ?
                    R.drawable.grid_selector :
                    R.drawable.grid_selector_dark);

            nameView = vh.fileNameGrid;
            ThemeStyler.styleTextColors(activity, vh.fileNameGrid);
            ThemeStyler.styleGrayText(activity, vh.fileInfoGrid);

            FileItem item = files.get(position);
            if (item.file.isDirectory()) {
                // Folders use one of two drawables, depending on whether childCount is above 0.
                vh.fileIconGrid.setImageResource(item.childCount > 0 ?
                        2131231037 :
                        2131231038);
            } else {
                if (FileUtils.getMimeType(item.file).startsWith("image")) {
                    // The Base64 form of the path is the cache key, so a file maps to the same
                    // cached thumbnail in list and grid form.
                    ImageLoader.loadImageThumbnail(activity, thumbSize,
                            FileIconUtils.base64Encode(item.file.getPath()),
                            item.file.getPath(), vh.fileIconGrid);
                } else if (FileUtils.getMimeType(item.file).startsWith("video")) {
                    ImageLoader.loadVideoThumbnail(activity, thumbSize,
                            FileIconUtils.base64Encode(item.file.getPath()),
                            item.file.getPath(), vh.fileIconGrid);
                } else if (FileUtils.getMimeType(item.file).startsWith("audio")) {
                    ImageLoader.loadAudioThumbnail(activity, thumbSize,
                            FileIconUtils.base64Encode(item.file.getPath()),
                            item.file.getPath(), vh.fileIconGrid);
                } else if (FileUtils.getExtension(item.file).equals("apk")) {
                    // Each bind of an APK entry starts a new thread that loads the icon into this
                    // cell's ImageView.
                    new Thread(new ApkIconLoader(activity, FileIconUtils.base64Encode(item.file.getPath()), item.file.getPath(), vh.fileIconGrid)).start();
                } else {
                    // The icon name from FileIconUtils is resolved at run time to a drawable id in
                    // this app's package.
                    int resId = activity.getResources().getIdentifier(FileIconUtils.getFileIconName(item.file),
                            "drawable", activity.getPackageName());
                    vh.fileIconGrid.setImageResource(resId);
                }
            }

            // Set in both directions on every bind, so a recycled cell does not keep another
            // item's selection mark.
            vh.selectedIconGrid.setVisibility(item.selected ? View.VISIBLE : View.GONE);

            // Passing NORMAL explicitly clears any bold left by a highlighted item previously
            // bound to this holder.
            vh.fileNameGrid.setTypeface(null, item.highlighted ? Typeface.BOLD : Typeface.NORMAL);
            vh.fileNameGrid.setText(item.name);
            vh.fileInfoGrid.setText(item.info);

            // With no query, the plain name set above is final and highlighting is skipped.
            if (CommonUtils.isEmpty(query)) return;
        } else {
            vh.listLayout.setVisibility(View.VISIBLE);
            vh.gridLayout.setVisibility(View.GONE);
            // Clears any grid padding a recycled holder may still carry.
            vh.parentLayout.setPadding(0, 0, 0, 0);

            nameView = vh.fileName;
            ThemeStyler.styleListSelector(activity, vh.childLayout);
            ThemeStyler.styleTextColors(activity, vh.fileName);
            ThemeStyler.styleGrayText(activity, vh.fileInfo);
            ThemeStyler.styleGrayText(activity, vh.fileTime);

            FileItem item = files.get(position);
            if (item.file.isDirectory()) {
                vh.fileIcon.setImageResource(item.childCount > 0 ?
                        2131231037 :
                        2131231038);
            } else {
                if (FileUtils.getMimeType(item.file).startsWith("image")) {
                    ImageLoader.loadImageThumbnail(activity, thumbSize,
                            FileIconUtils.base64Encode(item.file.getPath()),
                            item.file.getPath(), vh.fileIcon);
                } else if (FileUtils.getMimeType(item.file).startsWith("video")) {
                    ImageLoader.loadVideoThumbnail(activity, thumbSize,
                            FileIconUtils.base64Encode(item.file.getPath()),
                            item.file.getPath(), vh.fileIcon);
                } else if (FileUtils.getMimeType(item.file).startsWith("audio")) {
                    ImageLoader.loadAudioThumbnail(activity, thumbSize,
                            FileIconUtils.base64Encode(item.file.getPath()),
                            item.file.getPath(), vh.fileIcon);
                } else if (FileUtils.getExtension(item.file).equals("apk")) {
                    new Thread(new ApkIconLoader(activity, FileIconUtils.base64Encode(item.file.getPath()), item.file.getPath(), vh.fileIcon)).start();
                } else {
                    int resId = activity.getResources().getIdentifier(FileIconUtils.getFileIconName(item.file),
                            "drawable", activity.getPackageName());
                    vh.fileIcon.setImageResource(resId);
                }
            }

            // Set in both directions on every bind, so a recycled row does not keep another item's
            // selection mark.
            vh.selectedIcon.setVisibility(item.selected ? View.VISIBLE : View.GONE);

            vh.fileName.setTypeface(null, item.highlighted ? Typeface.BOLD : Typeface.NORMAL);
            vh.fileName.setText(item.name);
            vh.fileInfo.setText(item.info);
            vh.fileTime.setText(item.time);

            // With no query, the plain name set above is final and highlighting is skipped.
            if (CommonUtils.isEmpty(query)) return;
        }

        // Highlight every occurrence of the query in the shown name
        final String content = nameView.getText().toString().toLowerCase(Locale.ROOT);
        // Matches are searched in the lowercased name, while spans are placed on a copy of the
        // original text. For example, the name "Abcab" with the query "ab" matches at 0 and 3.
        int startPosition = content.indexOf(query, 0);
        Spannable spannableContent = new SpannableString(nameView.getText());
        // Each pass searches from one past the previous match start, so overlapping matches are
        // found too. For "Abcab" and "ab", spans cover 0–2 and 3–5; the search from 4 then returns
        // -1 and the loop ends.
        for (int i=0; i<content.length() && startPosition!=-1; i = startPosition + 1) {
            startPosition = content.indexOf(query, i);
            if (startPosition == -1) break;
            spannableContent.setSpan(new BackgroundColorSpan(activity.getColor(R.color.orange)),
                    startPosition, startPosition+query.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The view's text is replaced with the spanned copy after each added span, so it ends
            // up holding every span.
            nameView.setText(spannableContent, TextView.BufferType.SPANNABLE);
        }
    }

    public final class FileViewHolder extends RecyclerView.ViewHolder {
        public final View parentLayout;
        public final View listLayout;
        public final View gridLayout;
        public final View childLayout;
        public final ImageView fileIcon, fileIconGrid, selectedIcon, selectedIconGrid;
        public final TextView fileName, fileNameGrid, fileInfo, fileInfoGrid, fileTime;

        public FileViewHolder(View parent) {
            super(parent);
            parent.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    ItemClickListener listener = getOuter().listener;
                    if (listener!=null) {
                        // The listener is fetched on each tap and may be null. The position passed
                        // may be RecyclerView.NO_POSITION (-1) while the row is being removed.
                        listener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
            parent.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public final boolean onLongClick(View view) {
                    ItemClickListener listener = getOuter().listener;
                    if (listener!=null) {
                        listener.onItemLongClick(view, getAdapterPosition());
                    }
                    // Consuming the long press stops a click from following it.
                    return true;
                }
            });

            // parentLayout carries the grid padding, while listLayout and gridLayout are the two
            // alternative forms shown or hidden in onBindViewHolder.
            parentLayout = parent.findViewById(R.id.layout_parent);
            listLayout = parent.findViewById(R.id.layout_list);
            gridLayout = parent.findViewById(R.id.layout_grid);
            childLayout = parent.findViewById(R.id.layout_child);

            fileIcon = (ImageView) parent.findViewById(R.id.iv_file_icon);
            fileIconGrid = (ImageView) parent.findViewById(R.id.iv_file_icon_grid);

            selectedIcon = (ImageView) parent.findViewById(R.id.iv_selected);
            selectedIconGrid = (ImageView) parent.findViewById(R.id.iv_selected_grid);

            fileName = (TextView) parent.findViewById(R.id.tv_file_name);
            fileNameGrid = (TextView) parent.findViewById(R.id.tv_file_name_grid);
            fileInfo = (TextView) parent.findViewById(R.id.tv_file_info);
            fileInfoGrid = (TextView) parent.findViewById(R.id.tv_file_info_grid);
            fileTime = (TextView) parent.findViewById(R.id.tv_file_time);
        }

        final FileAdapter getOuter() {
            return FileAdapter.this;
        }
    }
}
