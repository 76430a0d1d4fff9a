/*
 * Shows FolderItem rows in the item_file layout that files also use. Each row has a background
 * marking selection, a media thumbnail, the name, an item count and a time. Selection is read from
 * each item's selected flag at bind time, so callers flip the flag in the held list and then
 * notify the adapter to redraw. Row clicks and long clicks go to the optional listener along with
 * the adapter position.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.sdcardfilemanager.R;

import app.media.util.FileUtils;

import model.FolderItem;

import fileops.ImageLoader;
import fileops.ThemeStyler;

import app.listener.ItemClickListener;

import java.io.File;
import java.util.ArrayList;

public final class FolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int thumbSize;
    public final ArrayList<FolderItem> items;
    /**
     * Null until assigned; the holders skip the callback while it is null.
     */
    public ItemClickListener listener;
    public final Activity activity;

    public FolderListAdapter(FragmentActivity activity, ArrayList<FolderItem> items,int thumbSize) {
        this.activity = activity;
        this.items = items;
        this.thumbSize = thumbSize;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same layout as FileListAdapter, so the holder below looks up the same view
        // ids.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder vh, int pos) {
        FolderViewHolder holder = (FolderViewHolder) vh;
        FolderItem item = items.get(pos);

        // Both drawables are chosen from the theme check on every bind. The background is set for
        // selected and unselected rows alike, so a recycled row never keeps a previous row's
        // selection look.
        int normalBackground = app.media.util.FileUtils.isLightTheme(activity) ? R.drawable.bg_list_selector : R.drawable.bg_list_selector_dark;
        int selectedBackground = app.media.util.FileUtils.isLightTheme(activity) ? R.drawable.bg_list_selector_selected : R.drawable.bg_list_selector_dark_selected;

        holder.childLayout.setBackgroundResource(item.selected ? selectedBackground : normalBackground);
        ThemeStyler.styleTextColors(activity,holder.nameView);
        ThemeStyler.styleGrayText(activity,holder.infoView);
        ThemeStyler.styleGrayText(activity,holder.timeView);

        // Only image, video and audio MIME types load a thumbnail, using the item's stored
        // thumbnailKey; for any other type, this method does not set the icon.
        File f = item.file;
        String mime = FileUtils.getMimeType(f);
        if (mime.startsWith("image")) {
            ImageLoader.loadImageThumbnail(activity, thumbSize,item.thumbnailKey,f.getPath(),holder.iconView);
        } else if (mime.startsWith("video")) {
            ImageLoader.loadVideoThumbnail(activity, thumbSize,item.thumbnailKey,f.getPath(), holder.iconView);
        }else if (mime.startsWith("audio")) {
            ImageLoader.loadAudioThumbnail(activity, thumbSize,item.thumbnailKey,f.getPath(), holder.iconView);
        }

        holder.nameView.setText(item.name);
        // A count of 2 or more picks s_items, while 1 and also 0 pick s_item. The count is then
        // formatted into that string, for example 5 into s_items.
        holder.infoView.setText(String.format(activity.getString(item.itemCount > 1 ? R.string.s_items : R.string.s_item), item.itemCount));
        holder.timeView.setText(item.time);

    }

    public final class FolderViewHolder extends RecyclerView.ViewHolder {
        public final View childLayout;
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView infoView;
        public final TextView timeView;

        public FolderViewHolder(View view) {
            super(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p) {
                    if (listener != null) {
                        // The position may be NO_POSITION (-1) if the row is being removed; it is
                        // passed through as is.
                        listener.onItemClick(p, getAdapterPosition());
                    }
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View p) {
                    if (listener != null) {
                        listener.onItemLongClick(p, getAdapterPosition());
                    }
                    // Returning true marks the long press as handled, so no click follows it.
                    return true;
                }
            });

            childLayout = view.findViewById(R.id.layout_child);
            iconView = view.findViewById(R.id.iv_file_icon);
            nameView = view.findViewById(R.id.tv_file_name);
            infoView = view.findViewById(R.id.tv_file_info);
            timeView = view.findViewById(R.id.tv_file_time);
        }
    }

}
