/*
 * Shows a list of FileItem rows in the item_file layout and picks each row's icon from the file
 * itself. Folders get a filled or empty folder icon, and image, video and audio files get a
 * thumbnail from ImageLoader. APK files get an icon loaded on a background thread, and all other
 * files get a generic icon. The items list is held by reference, so callers change it and then
 * call refreshItem or another notify method. Clicks and long clicks are passed to the listener
 * field along with the row's adapter position.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.FileIconUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.sdcardfilemanager.R;

import app.media.util.FileUtils;

import app.model.FileItem;

import fileops.ApkIconLoader;
import fileops.ImageLoader;
import fileops.ThemeStyler;

import app.listener.ItemClickListener;

import java.util.ArrayList;

import androidx.core.content.res.ResourcesCompat;

public final class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Target size for thumbnails, passed to each ImageLoader call; ApkIconLoader does not receive
     * it.
     */
    public final int thumbSize;
    public final ArrayList<FileItem> items;
    /**
     * Stays null until a caller assigns it, and each holder checks it on every click, so taps do
     * nothing until it is set.
     */
    public ItemClickListener listener;
    public final Activity activity;

    public FileListAdapter(FragmentActivity activity, ArrayList<FileItem> items , int thumbSize) {
        this.activity = activity;
        this.items = items;
        this.thumbSize = thumbSize;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Rebinds only the row at position, for example after that FileItem has been changed in place
     * in items.
     */
    public final void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the root's layout params are built for it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder vh, int pos) {
        FileViewHolder holder = (FileViewHolder) vh;
        // Styling is applied on every bind rather than once in the holder, so each row gets
        // ThemeStyler's result at bind time.
        ThemeStyler.styleListSelector(activity,holder.childLayout);
        ThemeStyler.styleTextColors(activity,holder.nameView);
        ThemeStyler.styleGrayText(activity,holder.infoView);
        ThemeStyler.styleGrayText(activity,holder.timeView);

        FileItem item = items.get(pos);

        // Directories skip the MIME lookup: childCount 0 gives ic_folder_empty, and 1 or more
        // gives ic_folder.
        if (item.file.isDirectory()) {
            int resid = item.childCount > 0 ? R.drawable.ic_folder : R.drawable.ic_folder_empty;
            holder.iconView.setImageResource(resid);
        } else {
            // Checks run in order: the MIME prefix first, then the extension. A file with an
            // image/png type loads an image thumbnail, a non-media file with extension apk goes to
            // ApkIconLoader, and anything else gets ic_file_others.
            String mime = FileUtils.getMimeType(item.file);
            if (mime.startsWith("image")) {
                // The encoded path fills the key argument that the other adapters fill with a
                // stored thumbnailKey or id; the raw path is passed separately.
                ImageLoader.loadImageThumbnail(activity, thumbSize,FileIconUtils.base64Encode(item.file.getPath()),item.file.getPath(), holder.iconView);
            } else if (mime.startsWith("video")) {
                ImageLoader.loadVideoThumbnail(activity, thumbSize,FileIconUtils.base64Encode(item.file.getPath()),item.file.getPath(), holder.iconView);
            }else if (mime.startsWith("audio")) {
                ImageLoader.loadAudioThumbnail(activity, thumbSize,FileIconUtils.base64Encode(item.file.getPath()),item.file.getPath(), holder.iconView);
            } else if (FileUtils.getExtension(item.file).equals("apk")) {
                // Each bind of an APK row starts its own Thread running ApkIconLoader with the
                // target ImageView, and the bind returns without waiting for it.
                new Thread(new ApkIconLoader(activity,FileIconUtils.base64Encode(item.file.getPath()),item.file.getPath(),holder.iconView)).start();
            } else {
                int resid = R.drawable.ic_file_others;
                holder.iconView.setImageResource(resid);
            }
        }
        // For a restricted context, null is passed, so setTypeface falls back to the default
        // family but keeps the bold or normal style.
        Typeface tf = activity.isRestricted() ? null : ResourcesCompat.getFont(activity, R.font.swissquote_regular);
        holder.nameView.setTypeface(tf,item.bold ? Typeface.BOLD : Typeface.NORMAL);
        holder.nameView.setText(item.name);
        holder.infoView.setText(item.info);
        holder.timeView.setText(item.time);

        // Both branches set a background because holders are reused; without the else, a recycled
        // row would keep an earlier row's highlight.
        if (item.highlighted) {
            ThemeStyler.styleTextBackground(activity,holder.nameView);
            ThemeStyler.styleTextBackground(activity,holder.infoView);
        } else {
            holder.nameView.setBackgroundColor(Color.TRANSPARENT);
            holder.infoView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding only sets values.
     */
    public final class FileViewHolder extends RecyclerView.ViewHolder {
        public final View childLayout;
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView infoView;
        public final TextView timeView;

        public FileViewHolder(View view) {
            super(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p) {
                    if (listener != null) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a removal
                        // is pending, and the listener receives that value unchanged.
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
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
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
