/*
 * Shows FileEntry items as square tiles in a RecyclerView. Each bind sizes the tile to thumbSize
 * and picks a thumbnail loader by the start of the file's MIME type. It then fills the size and
 * extension labels and shows the selection marker from the item's flags. refreshItem and
 * removeItem only notify RecyclerView, so the caller must change items first. Clicks and long
 * clicks are forwarded with the adapter position to itemClickListener when one is set.
 */
package app.files;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.media.util.FileUtils;
import com.quadevio.sdcardfilemanager.R;
import common.StringUtils;
import fileops.ImageLoader;
import app.listener.ItemClickListener;
import model.FileEntry;

import java.util.ArrayList;

public final class MediaAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    public final ArrayList<FileEntry> items;
    /**
     * Pixel padding applied above every tile and below the last one.
     */
    public final int padding;
    /**
     * Width and height in pixels of each tile. The loaders also receive it as their target size.
     */
    public final int thumbSize;
    public final boolean showCount;
    /**
     * Optional and null until assigned. While it is null, clicks are ignored and long clicks are
     * still consumed.
     */
    public ItemClickListener itemClickListener;

    public MediaAdapter(final FragmentActivity activity,
                        final ArrayList<FileEntry> items,
                        final int thumbSize,
                        final int padding) {
        this.activity = activity;
        this.items = items;
        this.padding = padding;
        this.thumbSize = thumbSize;
        this.showCount = false;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Only triggers a rebind of that position, so the entry in items must already hold its new
     * state.
     */
    public final void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * The entry must already be gone from items when this is called, so that getItemCount agrees
     * with the removal RecyclerView is told about.
     */
    public final void removeItem(int position) {
        notifyItemRemoved(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_media, parent, false);
        return new MediaViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MediaViewHolder vh = (MediaViewHolder) holder;
        // For example, with padding 8 and 10 items, position 9 gets 8 pixels above and below, and
        // positions 0 to 8 get 8 above and 0 below.
        final int paddingBottom = (position == items.size() - 1) ? padding : 0;
        vh.layoutParent.setPadding(0, padding, 0, paddingBottom);

        // thumbnail size
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(thumbSize, thumbSize);
        // New square params of thumbSize by thumbSize replace the child's params on every bind, so
        // any margins or rules from the inflated layout no longer apply.
        vh.layoutChild.setLayoutParams(params);

        final FileEntry item = items.get(position);
        // Load the thumbnail by MIME type
        final String mimeType = FileUtils.getMimeType(item.file);
        // Only the prefix is compared, so "image/png" and "image/jpeg" both take the image path. A
        // type matching none of the three prefixes starts no thumbnail load.
        if (mimeType.startsWith("image")) {
            ImageLoader.loadImageThumbnail(activity, thumbSize, item.name, item.file.getPath(), vh.thumbnail);
        } else if (mimeType.startsWith("video")) {
            ImageLoader.loadVideoThumbnail(activity, thumbSize, item.name, item.file.getPath(), vh.thumbnail);
        } else if (mimeType.startsWith("audio")) {
            ImageLoader.loadAudioThumbnail(activity, thumbSize, item.name, item.file.getPath(), vh.thumbnail);
        }

        // file size
        final String fileSize = StringUtils.formatFileSize(item.file.length());
        // The size text comes from the file's byte length, formatted by StringUtils.
        vh.fileSizeText.setText(fileSize);

        // file type
        vh.fileTypeText.setText(FileUtils.getExtension(item.file));

        // selection
        if (!showCount) {
            // Visibility is set for both states so a recycled tile does not keep the previous
            // row's marker.
            final int visibility = item.selected ? View.VISIBLE : View.GONE;
            vh.selectedIcon.setVisibility(visibility);
        } else {
            final int visibility = item.selected ? View.VISIBLE : View.GONE;
            vh.selectedText.setVisibility(visibility);
            final int ordinalNumber = item.selectedOrder;
            vh.selectedText.setText(ordinalNumber > 0 ? "" + ordinalNumber : "");
        }
    }

    /**
     * Looks up all tile views once at creation and wires click and long-click listeners. These
     * read the adapter's listener through getOuter at event time.
     */
    public final class MediaViewHolder extends RecyclerView.ViewHolder {
        public final View layoutParent;
        public final View layoutChild;
        public final ImageView thumbnail;
        public final TextView fileSizeText;
        public final TextView fileTypeText;
        public final ImageView selectedIcon;
        public final TextView selectedText;

        public MediaViewHolder(final View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    if (getOuter().itemClickListener != null) {
                        // getAdapterPosition may be RecyclerView.NO_POSITION (-1) during removal
                        // or a pending layout and is passed on as is.
                        getOuter().itemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(final View v) {
                    if (getOuter().itemClickListener != null) {
                        getOuter().itemClickListener.onItemLongClick(v, getAdapterPosition());
                    }
                    // Always consumes the long press, even without a listener, so it never also
                    // fires a click.
                    return true;
                }
            });
            layoutParent = itemView.findViewById(R.id.layout_parent);
            layoutChild = itemView.findViewById(R.id.layout_child);
            thumbnail = (ImageView)itemView.findViewById(R.id.iv_thumbnail);
            selectedIcon = (ImageView)itemView.findViewById(R.id.iv_selected);
            fileSizeText = (TextView)itemView.findViewById(R.id.tv_file_size);
            fileTypeText = (TextView)itemView.findViewById(R.id.tv_file_type);
            selectedText = (TextView)itemView.findViewById(R.id.tv_selected);
        }

        final MediaAdapter getOuter() {
            return MediaAdapter.this;
        }
    }
}
