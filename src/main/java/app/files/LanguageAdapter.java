/*
 * Binds a list of LanguageItem rows into a RecyclerView. Each row is inflated from one layout and
 * restyled through ThemeStyler on every bind. The item's selected flag decides both the checkbox
 * tint and its drawable. Clicks and long clicks on a row are passed with the row's adapter
 * position to itemClickListener, which can be set or replaced after the adapter is built. The
 * adapter only reads items, so the caller must change that list and then notify the adapter
 * itself.
 */
package app.files;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.sdcardfilemanager.R;
import com.google.android.gms.internal.ads.a3_2;
import fileops.ThemeStyler;
import fileops.ImageLoader;
import app.listener.ItemClickListener;
import model.LanguageItem;

import java.util.ArrayList;

public final class LanguageAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    public final ArrayList<LanguageItem> items;
    /**
     * Left null by the constructor. While it is null, clicks do nothing and long clicks are still
     * consumed.
     */
    public ItemClickListener itemClickListener;

    public LanguageAdapter(final Activity activity, final ArrayList<LanguageItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_language, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final LanguageViewHolder vh = (LanguageViewHolder) holder;
        // Every row gets top padding, but only the last row gets bottom padding. For example, with
        // 5 items, position 4 is padded on both sides and positions 0 to 3 only on top. Other rows
        // set bottom padding to 0 explicitly because a recycled holder may have been the last row
        // before.
        final int paddingTop = activity.getResources().getDimensionPixelSize(R.dimen.padding_normal);
        final int paddingBottom = (position == items.size() - 1) ?
                activity.getResources().getDimensionPixelSize(R.dimen.padding_normal) : 0;
        vh.layoutParent.setPadding(0, paddingTop, 0, paddingBottom);

        // styling
        ThemeStyler.styleRoundedBackground(activity, vh.layoutChild);
        ThemeStyler.styleTextColors(activity, vh.titleView);

        // data
        final LanguageItem item = items.get(position);

        // The tint is set in both branches because a recycled holder still carries the previous
        // row's styling.
        if (item.selected) {
            ThemeStyler.styleAccentIcon(activity, vh.checkboxView);
        } else {
            ThemeStyler.styleGrayIcon(activity, vh.checkboxView);
        }
        vh.titleView.setText(a3_2.i(item.code));
        ImageLoader.loadResource(activity, item.flag, vh.flagView, false);
        // The drawable follows the same selected flag as the tint above, so the icon and its
        // colour always change together.
        ImageLoader.loadResource(activity, item.selected ? 2131230959 : 2131230956, vh.checkboxView, false);
    }

    /**
     * Finds its views once when created and wires the row listeners. It is an inner class so the
     * listeners can reach the adapter's current itemClickListener through getOuter.
     */
    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final View layoutParent;
        public final View layoutChild;
        public final TextView titleView;
        public final ImageView flagView;
        public final ImageView checkboxView;

        public LanguageViewHolder(final View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    // The field is read when the click happens, so a listener assigned after this
                    // holder was created still receives the click.
                    if (getOuter().itemClickListener != null) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is
                        // being removed or laid out. It is passed on unchecked.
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
                    // Returning true consumes the long press even when no listener is set, so no
                    // plain click follows it.
                    return true;
                }
            });
            layoutParent = itemView.findViewById(R.id.layout_parent);
            layoutChild = itemView.findViewById(R.id.layout_child);
            titleView = (TextView)itemView.findViewById(R.id.tv_language);
            flagView = (ImageView)itemView.findViewById(R.id.iv_flag);
            checkboxView = (ImageView)itemView.findViewById(R.id.iv_checkbox);
        }

        final LanguageAdapter getOuter() {
            return LanguageAdapter.this;
        }
    }
}
