/*
 * Renders duplicate-file results from one shared list in which each entry is either a group header
 * or a member row. On every bind it switches between the two layouts held by a single holder.
 * Headers show a media thumbnail or a generic icon, a name, a subtitle and a count. Member rows
 * show a selection icon, a location, a time and a location icon. Taps and long presses go to the
 * public listener with the adapter position. After changing an entry's selection, callers call
 * updateItem to rebind that one row, or refreshAll after larger changes.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.sdcardfilemanager.R;

import java.io.File;
import java.util.ArrayList;

import app.listener.ItemClickListener;

import fileops.ThemeStyler;
import fileops.ImageLoader;

import model.DuplicateItem;

import app.media.util.FileUtils;

/**
 * One flat list holds both group headers (isCopy false) and their member rows (isCopy true).
 * Each holder contains both layouts and bind shows one.
 */
public final class DuplicateAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final ArrayList<DuplicateItem> items;
    /**
     * Pixel size passed to every thumbnail load for header rows.
     */
    public final int thumbSize;
    /**
     * Prefix compared with each member row's file path to choose between its two location icons.
     */
    public final String rootPath;

    public ItemClickListener listener;

    public DuplicateAdapter(FragmentActivity activity,
                            ArrayList items,
                            int thumbSize,
                            String rootPath) {
        this.activity = activity;
        this.items = items;
        this.thumbSize = thumbSize;
        this.rootPath = rootPath;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final void refreshAll() {
        notifyDataSetChanged();
    }

    public final void updateItem(int position) {
        // Rebinds only this position, which is how a change to one item's selected flag becomes
        // visible.
        notifyItemChanged(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_duplicate, parent, false);
        return new DuplicateViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DuplicateViewHolder vh = (DuplicateViewHolder) holder;

        ThemeStyler.styleListSelector(activity, vh.layoutFile);
        ThemeStyler.styleListSelector(activity, vh.layoutItemChild);
        ThemeStyler.styleTextColors(activity, vh.fileName);
        ThemeStyler.styleGrayText(activity, vh.fileSize);
        ThemeStyler.styleTextColors(activity, vh.fileCount);
        ThemeStyler.styleTextColors(activity, vh.itemLocation);
        ThemeStyler.styleGrayText(activity, vh.itemTime);
        ThemeStyler.styleTintedIcon(activity, vh.itemIcon);
        ThemeStyler.styleGrayIcon(activity, vh.itemLocationIcon);

        DuplicateItem item = items.get(position);
        // Both visibilities are set on every bind because a holder can be recycled between header
        // and member entries. Setting only one would leave a stale layout showing.
        vh.layoutFile.setVisibility(item.isCopy ? View.GONE : View.VISIBLE);
        vh.layoutItem.setVisibility(item.isCopy ? View.VISIBLE : View.GONE);

        String cacheKey = item.cacheKey;
        String title = item.title;
        String subtitle = item.subtitle;
        File file = item.file;

        if (item.isCopy) {
            // The icon follows item.selected at bind time. Changing the flag has no visible effect
            // until that position is rebound.
            vh.itemIcon.setImageResource(item.selected ?
                    2131230959 : 2131230956);

            vh.itemLocation.setText(title);
            vh.itemTime.setText(subtitle);

            // A prefix test on the path: with rootPath "/root", the path "/root/a.jpg" gets the
            // first icon and "/other/a.jpg" gets the second.
            vh.itemLocationIcon.setImageResource(file.getPath().startsWith(rootPath) ?
                    2131230992 : 2131230986);
        } else {
            // Headers after the first get a large top margin to separate groups. Position 0 is set
            // to 0 explicitly, so a holder recycled from a later header does not keep its margin.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vh.layoutFile.getLayoutParams();
            layoutParams.setMargins(0, position > 0 ?
                    activity.getResources().getDimensionPixelSize(R.dimen.margin_large) : 0, 0, 0);

            // The MIME type prefix picks the loader, and item.cacheKey is passed as its cache key.
            // Anything that is not image, video or audio gets a fixed drawable.
            if (FileUtils.getMimeType(file).startsWith("image")) {
                ImageLoader.loadImageThumbnail(activity, thumbSize, cacheKey,
                        file.getPath(), vh.fileIcon);
            } else if (FileUtils.getMimeType(file).startsWith("video")) {
                ImageLoader.loadVideoThumbnail(activity, thumbSize, cacheKey,
                        file.getPath(), vh.fileIcon);
            } else if (FileUtils.getMimeType(file).startsWith("audio")) {
                ImageLoader.loadAudioThumbnail(activity, thumbSize, cacheKey,
                        file.getPath(), vh.fileIcon);
            } else {
                vh.fileIcon.setImageResource(2131231035);
            }

            vh.fileName.setText(title);
            vh.fileSize.setText(subtitle);
            // Only counts above 1 use the plural string: a count of 3 uses s_items, while 1 (and
            // 0) use s_item. The count is then formatted into the chosen string.
            vh.fileCount.setText(String.format(activity.getString(item.count > 1 ?
                            R.string.s_items : R.string.s_item), item.count));
        }
    }

    public final class DuplicateViewHolder extends RecyclerView.ViewHolder {
        public final View layoutFile, layoutItem, layoutItemChild;
        public final ImageView fileIcon, itemIcon, itemLocationIcon;
        public final TextView fileName, fileSize, fileCount, itemLocation, itemTime;

        public DuplicateViewHolder(View parent) {
            super(parent);
            parent.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    ItemClickListener listener = getOuter().listener;
                    if (listener!=null) {
                        // The position is read at tap time, so the listener gets the row's current
                        // adapter position. It can be RecyclerView.NO_POSITION (-1) while the row
                        // is being removed.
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
                    // Consuming the long press stops a click from firing after it, whether or not
                    // a listener is set.
                    return true;
                }
            });

            layoutFile = parent.findViewById(R.id.layout_file);
            layoutItem = parent.findViewById(R.id.layout_file_item);
            layoutItemChild = parent.findViewById(R.id.layout_file_item_child);

            fileIcon = (ImageView) parent.findViewById(R.id.iv_file_icon);
            itemIcon = (ImageView) parent.findViewById(R.id.iv_file_item);
            itemLocationIcon = (ImageView) parent.findViewById(R.id.iv_file_item_location);

            fileName = (TextView) parent.findViewById(R.id.tv_file_name);
            fileSize = (TextView) parent.findViewById(R.id.tv_file_size);
            fileCount = (TextView) parent.findViewById(R.id.tv_file_count);
            itemLocation = (TextView) parent.findViewById(R.id.tv_file_item_location);
            itemTime = (TextView) parent.findViewById(R.id.tv_file_item_time);
        }

        final DuplicateAdapter getOuter() {
            return DuplicateAdapter.this;
        }
    }
}
