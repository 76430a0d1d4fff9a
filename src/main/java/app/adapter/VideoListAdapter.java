/*
 * Fills each row with a video thumbnail, file name, size, duration as hours:minutes:seconds and a
 * selection marker. Before that, each row is sized to thumbSize, with padding used as spacing
 * between rows and below the last row. refreshItem and removeItem only notify RecyclerView, so
 * callers change items first. Clicks and long clicks reach the listener along with the row's
 * adapter position.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.sdcardfilemanager.R;

import app.media.util.FileUtils;

import app.model.VideoItem;

import fileops.ImageLoader;
import fileops.ThemeStyler;

import app.listener.ItemClickListener;

import java.util.ArrayList;

/**
 * Binds a list of VideoItem to item_video rows sized from thumbSize; the list is held by
 * reference.
 */
public final class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Vertical gap in pixels, placed above every row and also below the last row.
     */
    public final int padding;
    public final int thumbSize;
    /**
     * Set to false by the only constructor, so binding shows selection with selectedIcon rather
     * than the numbered selectedView.
     */
    public final boolean showSelection;
    public final ArrayList<VideoItem> items;
    public ItemClickListener listener;
    public final Activity activity;

    public VideoListAdapter(FragmentActivity activity, ArrayList<VideoItem> items, int thumbSize, int padding) {
        this.activity = activity;
        this.items = items;
        this.thumbSize = thumbSize;
        this.padding = padding;
        this.showSelection = false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Rebinds one row in place, for example after its selected flag changes.
     */
    public final void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * The entry must already be gone from items, because getItemCount reads the same list and
     * RecyclerView expects the count to have dropped by one.
     */
    public final void removeItem(int position) {
        notifyItemRemoved(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder vh, int pos) {
        VideoViewHolder holder = (VideoViewHolder) vh;

        // Every row gets top padding, and only the last row also gets bottom padding. With padding
        // 8 and 3 items, rows 0 and 1 get 8 and 0, and row 2 gets 8 and 8, so the gaps stay even
        // down to the list's end.
        holder.parentLayout.setPadding(0, padding, 0, pos == getItemCount() - 1 ? padding : 0);
        // The width is changed on the existing params object, which alone does not re-measure the
        // row, so requestLayout is called.
        holder.childLayout.getLayoutParams().width = thumbSize;
        holder.childLayout.requestLayout();

        // A new square params object makes the thumbnail thumbSize by thumbSize; RelativeLayout
        // params only fit if thumbnailLayout sits inside a RelativeLayout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(thumbSize, thumbSize);
        holder.thumbnailLayout.setLayoutParams(lp);

        int resid = FileUtils.isLightTheme(activity) ? R.drawable.bg_video_info : R.drawable.bg_video_info_dark;
        holder.childLayout.setBackgroundResource(resid);
        ThemeStyler.styleTextColors(activity,holder.nameView);
        ThemeStyler.styleGrayText(activity,holder.timeView);
        ThemeStyler.styleGrayText(activity,holder.sizeView);

        VideoItem item = items.get(pos);
        ImageLoader.loadVideoThumbnail(activity, thumbSize, item.thumbnailKey,item.file.getPath(), holder.iconView);

        holder.nameView.setText(item.file.getName());
        // File.length() is read on each bind and gives 0 for a file that does not exist.
        holder.sizeView.setText(FileUtils.formatFileSize(item.file.length()));

        try {
            // duration is taken as milliseconds: 3725000 becomes 3725 s, which is 1 h, 2 min and 5
            // s, shown as "01:02:05".
            long totalSeconds = item.duration / 1000;
            long hours = totalSeconds / 3600;
            long minutes = (totalSeconds % 3600) / 60;
            long seconds = totalSeconds % 60;
            String time =  String.format("%02d:%02d:%02d", hours, minutes, seconds);
            holder.timeView.setText(time);
        } catch (NumberFormatException ex) {
            holder.timeView.setText("");
            ex.printStackTrace();
        }
        if (showSelection) {
            holder.selectedView.setVisibility(item.selected ? View.VISIBLE : View.GONE);
            // selectionIndex 2 shows "2", while 0 or less leaves the text empty.
            String indexText = item.selectionIndex > 0 ? item.selectionIndex + "" : "";
            holder.selectedView.setText(indexText);
        } else {
            // Only the check icon changes here; selectedView keeps whatever the layout gives it.
            holder.selectedIcon.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        }

    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final View parentLayout;
        public final View childLayout;
        public final View thumbnailLayout;
        public final ImageView iconView;
        public final ImageView selectedIcon;
        public final TextView nameView;
        public final TextView timeView;
        public final TextView sizeView;
        public final TextView selectedView;

        public VideoViewHolder(View view) {
            super(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p) {
                    if (listener != null) {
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
                    // Returning true consumes the long press, so onClick is not triggered
                    // afterwards.
                    return true;
                }
            });


            parentLayout = view.findViewById(R.id.layout_parent);
            childLayout = view.findViewById(R.id.layout_child);
            thumbnailLayout = view.findViewById(R.id.layout_thumbnail);
            iconView = view.findViewById(R.id.iv_file_icon);
            selectedIcon = view.findViewById(R.id.iv_selected);
            nameView = view.findViewById(R.id.tv_file_name);
            timeView = view.findViewById(R.id.tv_file_time);
            sizeView = view.findViewById(R.id.tv_file_size);
            selectedView = view.findViewById(R.id.tv_selected);
        }
    }

}
