/*
 * Shows a list of ResolveInfo entries as rows with the activity's icon, label and package name,
 * all loaded from the package manager when a row is bound. Each row holder sends clicks and long
 * presses to the adapter's public listener field, which is read at the moment of the tap, so it
 * can be set or replaced after the adapter is built. Callers change the shared apps list in place
 * and then call refresh to redraw every row.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.sdcardfilemanager.R;

import java.util.List;

import app.listener.ItemClickListener;

import fileops.ThemeStyler;

public final class AppAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Held by reference, not copied. The raw list given to the constructor must hold only
     * ResolveInfo objects, or the cast in onBindViewHolder throws ClassCastException.
     */
    public final List<ResolveInfo> apps;

    public ItemClickListener listener;

    public AppAdapter(Activity activity, List apps) {
        this.context = activity;
        this.apps = apps;
    }

    @Override
    public final int getItemCount() {
        return apps.size();
    }

    public final void refresh() {
        // Redraws all rows, because the adapter keeps no record of which entries of apps changed.
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder vh = (AppViewHolder) holder;

        // Styling is applied again on each bind rather than once per holder, so a recycled row
        // gets the theme in effect at bind time.
        ThemeStyler.styleListSelector(context, vh.layoutChild);
        ThemeStyler.styleTextColors(context, vh.titleView);
        ThemeStyler.styleGrayText(context, vh.infoView);
        ThemeStyler.styleBorderIcon(context, vh.arrowView);

        ResolveInfo info = apps.get(position);
        // The icon and label are loaded on the binding thread. The second line shows the package
        // name rather than the label.
        vh.iconView.setImageDrawable(info.loadIcon(context.getPackageManager()));
        vh.titleView.setText(info.loadLabel(context.getPackageManager()));
        vh.infoView.setText(info.activityInfo.packageName);
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder {
        public final View layoutChild;
        public final ImageView iconView, arrowView;
        public final TextView titleView, infoView;

        public AppViewHolder(View parent) {
            super(parent);
            parent.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    // The listener is looked up on each tap, so a null listener makes taps do
                    // nothing. The position may be RecyclerView.NO_POSITION (-1) while the row is
                    // being removed.
                    ItemClickListener listener = getOuter().listener;
                    if (listener!=null) {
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
                    // Returning true consumes the long press, so no ordinary click follows it,
                    // even when no listener is set.
                    return true;
                }
            });

            layoutChild = parent.findViewById(R.id.layout_child);

            iconView = (ImageView) parent.findViewById(R.id.iv_app_icon);
            arrowView = (ImageView) parent.findViewById(R.id.iv_right);

            titleView = (TextView) parent.findViewById(R.id.tv_app_title);
            infoView = (TextView) parent.findViewById(R.id.tv_app_info);
        }

        final AppAdapter getOuter() {
            return AppAdapter.this;
        }
    }
}
