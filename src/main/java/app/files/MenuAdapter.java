/*
 * Renders MenuOption entries where each row is either a section title or an item, both inflated
 * from one layout and switched by isTitle. Every bind restyles all subviews through ThemeStyler.
 * It then fills the title, an optional description, an optional icon, and either a checkbox or a
 * right-hand icon. refresh rebinds every row after the caller has changed items or their flags.
 * Clicks and long clicks go to itemClickListener with the adapter position.
 */
package app.files;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.sdcardfilemanager.R;
import common.StringUtils;
import fileops.ThemeStyler;
import app.listener.ItemClickListener;
import app.model.MenuOption;

import java.util.ArrayList;

public final class MenuAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    public final ArrayList<MenuOption> items;
    /**
     * Null until assigned. Clicks are then ignored, but long clicks are still consumed.
     */
    public ItemClickListener itemClickListener;

    public MenuAdapter(final Activity activity, final ArrayList<MenuOption> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Rebinds every visible row, so changes to any MenuOption flags in items show up after this
     * call.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_menu, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MenuViewHolder vh = (MenuViewHolder) holder;
        // Get the data model based on position
        final MenuOption item = items.get(position);

        // isHide only changes the enabled state of itemLayout. Which layout is visible is decided
        // by isTitle below.
        vh.itemLayout.setEnabled(!item.isHide);

        // styling
        ThemeStyler.styleClickBackground(activity, vh.itemLayout);
        ThemeStyler.styleListSelectorNormal(activity, vh.itemInsideLayout);
        ThemeStyler.styleGrayText(activity, vh.titleText);
        ThemeStyler.styleGrayText(activity, vh.titleDesText);
        ThemeStyler.styleAccentIcon(activity, vh.iconView);
        ThemeStyler.styleTextColors(activity, vh.itemText);
        ThemeStyler.styleGrayText(activity, vh.itemDesText);
        // Both branches set a tint because a recycled holder keeps the previous row's tint.
        if (item.selected) {
            ThemeStyler.styleAccentIcon(activity, vh.checkbox);
        } else {
            ThemeStyler.styleGrayIcon(activity, vh.checkbox);
        }
        ThemeStyler.styleBorderIcon(activity, vh.rightIcon);

        // Set item views based on your views and data model
        vh.titleLayout.setVisibility(item.isTitle ? View.VISIBLE : View.GONE);
        // Exactly one of the two layouts is visible per row. The title goes into both text views
        // so whichever layout is shown has it.
        vh.itemLayout.setVisibility(!item.isTitle ? View.VISIBLE : View.GONE);
        vh.titleText.setText(item.title);
        vh.itemText.setText(item.title);

        // Both description views are hidden or filled together, so the one inside the visible
        // layout shows the value. When StringUtils.isEmpty reports the value as empty, neither
        // appears.
        if (StringUtils.isEmpty(item.value)) {
            vh.itemDesText.setVisibility(View.GONE);
            vh.titleDesText.setVisibility(View.GONE);
        } else {
            vh.itemDesText.setVisibility(View.VISIBLE);
            vh.itemDesText.setText(item.value);
            vh.titleDesText.setVisibility(View.VISIBLE);
            vh.titleDesText.setText(item.value);
        }

        // Icon
        vh.iconView.setVisibility(item.icon == 0 ? View.GONE : View.VISIBLE);
        // An icon of 0 means no icon. The view is hidden and its drawable cleared so a recycled
        // row does not keep an older icon.
        if (item.icon == 0) {
            vh.iconView.setImageDrawable(null);
        } else {
            vh.iconView.setImageResource(item.icon);
        }

        // Checkbox
        vh.checkbox.setVisibility(item.isChecked ? View.VISIBLE : View.GONE);
        // The drawable follows selected, but visibility depends only on isChecked. A selected row
        // without isChecked therefore shows no checkbox.
        vh.checkbox.setImageResource(item.selected ? 2131230959 : 2131230956);

        // Arrow
        vh.rightIcon.setVisibility(item.isChecked ? View.GONE : View.VISIBLE);
        // The right icon is the opposite of the checkbox. With isChecked true the checkbox shows
        // and this icon is hidden, and with false the reverse.
        vh.rightIcon.setImageResource(2131230949);
    }

    /**
     * Looks up the title and item views once at creation and wires row listeners. These read the
     * adapter's listener through getOuter when an event fires.
     */
    public final class MenuViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout titleLayout;
        public final RelativeLayout itemLayout;
        public final RelativeLayout itemInsideLayout;
        public final TextView titleText;
        public final TextView titleDesText;
        public final TextView itemText;
        public final TextView itemDesText;
        public final ImageView iconView;
        public final ImageView rightIcon;
        public final ImageView checkbox;

        public MenuViewHolder(final View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    if (getOuter().itemClickListener != null) {
                        // getAdapterPosition may be RecyclerView.NO_POSITION (-1) while the row is
                        // being removed and is forwarded unchecked.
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
                    // Returns true so the long press is consumed even without a listener, and no
                    // click follows.
                    return true;
                }
            });
            titleLayout = (RelativeLayout) itemView.findViewById(R.id.layout_title);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.layout_item);
            itemInsideLayout = (RelativeLayout) itemView.findViewById(R.id.layout_item_inside);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            titleDesText = (TextView) itemView.findViewById(R.id.tv_title_des);
            itemText = (TextView) itemView.findViewById(R.id.tv_item);
            itemDesText = (TextView) itemView.findViewById(R.id.tv_item_des);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            rightIcon = (ImageView) itemView.findViewById(R.id.iv_right);
            checkbox = (ImageView) itemView.findViewById(R.id.iv_checkbox);
        }

        final MenuAdapter getOuter() {
            return MenuAdapter.this;
        }
    }
}
