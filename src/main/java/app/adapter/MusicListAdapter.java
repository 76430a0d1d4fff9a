/*
 * Shows MediaItem audio tracks in item_music rows with a thumbnail, title, artist and duration,
 * plus markers for the playing track and for selection. Everything shown is read from the held
 * items list at bind time, so refresh rebinds all rows after callers change flags such as
 * highlighted or selected. Row clicks and long clicks are passed to the listener with the adapter
 * position when a listener is set.
 */
package app.adapter;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.sdcardfilemanager.R;

import app.media.util.FileUtils;

import model.MediaItem;

import fileops.ImageLoader;
import fileops.ThemeStyler;

import app.listener.ItemClickListener;

import java.util.ArrayList;

public final class MusicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<MediaItem> items;
    public ItemClickListener listener;
    public final int thumbSize;
    /**
     * Set to false by the only constructor, so selection is shown through the selectedIcon check
     * rather than the numbered selectedView.
     */
    public final boolean showCount;
    public final Activity activity;

    public MusicListAdapter(Activity activity , ArrayList<MediaItem> items , int thumbSize) {
        this.activity = activity;
        this.items = items;
        this.thumbSize = thumbSize;
        this.showCount = false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * notifyDataSetChanged rebinds every visible row, which suits changes to several items at
     * once, unlike a single-item notify.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music, parent, false);
        return new MusicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder vh, int pos) {
        MusicViewHolder holder = (MusicViewHolder) vh;

        ThemeStyler.styleListSelector(activity,holder.childLayout);
        ThemeStyler.styleTextColors(activity,holder.nameView);
        ThemeStyler.styleGrayText(activity,holder.artistView);
        ThemeStyler.styleGrayText(activity,holder.durationView);

        // The accent color is looked up and applied on every bind, but the bar only shows when
        // item.highlighted is true.
        int accentColor = FileUtils.getAccentColor(activity);
        holder.nowPlayingView.setBackgroundColor(accentColor);

        MediaItem item = items.get(pos);

        // item.id fills the key argument where the other adapters pass an encoded path or a
        // thumbnailKey.
        ImageLoader.loadAudioThumbnail(activity, thumbSize, item.id,item.file.getPath(), holder.iconView);

        holder.nowPlayingView.setVisibility(item.highlighted ? View.VISIBLE : View.GONE);
        holder.nameView.setText(item.title);
        holder.artistView.setText(item.artist);
        // A Chronometer shows now minus base, so setting base to now minus duration makes it
        // display the duration. For example, 185000 ms appears as 03:05, which means duration is
        // read as milliseconds.
        holder.durationView.setBase(SystemClock.elapsedRealtime() - item.duration);

        // In the numbered mode, selectionOrder 3 shows "3", while 0 or less shows empty text even
        // on a selected row.
        if (showCount) {
            holder.selectedView.setVisibility(item.selected ? View.VISIBLE : View.GONE);
            String orderText = item.selectionOrder > 0 ? item.selectionOrder + "" : "";
            holder.selectedView.setText(orderText);
        } else {
            // Only the icon is toggled here; selectedView is left as the layout defines it.
            holder.selectedIcon.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        }

    }

    public final class MusicViewHolder extends RecyclerView.ViewHolder {
        public final View childLayout;
        public final View nowPlayingView;
        public final ImageView iconView;
        public final ImageView selectedIcon;
        public final TextView nameView;
        public final TextView artistView;
        public final Chronometer durationView;
        public final TextView selectedView;

        public MusicViewHolder(View view) {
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
                    // Returning true consumes the long press, so onClick does not also run.
                    return true;
                }
            });

            childLayout = view.findViewById(R.id.layout_child);
            nowPlayingView =  view.findViewById(R.id.view_now_play);
            iconView = view.findViewById(R.id.iv);
            selectedIcon = view.findViewById(R.id.iv_selected);
            nameView = view.findViewById(R.id.tv_name);
            artistView = view.findViewById(R.id.tv_artist);
            durationView = view.findViewById(R.id.tv_duration);
            selectedView = view.findViewById(R.id.tv_selected);
        }
    }

}
