/*
 * Builds a popup menu inside a dialog. The constructor inflates the popup layout and wires
 * dismissal, each add call appends one inflated row to layoutContent, and show() sets padding,
 * width, anchor rules and the enter animation before showing the dialog. Rows must be added before
 * show(), which adjusts the last one. styled, position and the padding fields are read only in
 * show(), so they take effect only when set before it. Row clicks go to PopupItemClickListener
 * with the caller's listener, and taps on the root layout go to PopupCloseListener.
 */
package app.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.ClickUtils;
import androidx.fragment.app.FragmentActivity;

import app.media.util.DialogFactory;
import app.media.util.ScreenUtils;

import com.quadevio.sdcardfilemanager.R;
import com.google.android.gms.internal.ads.w9;

import fileops.ThemeStyler;
import androidx.core.content.res.ResourcesCompat;


/**
 * A popup menu utility class for displaying context menus with icons and titles
 */
public final class PopupMenuDialog {
    public final Activity activity;
    public final Dialog dialog;
    /**
     * Root of the popup layout. show() pads it and, unless styled is set, colors it; its clicks go
     * to PopupCloseListener.
     */
    public final View layoutParent;
    /**
     * Holds the rows. show() sets its width, anchor rules and enter animation, and its background
     * is the LayerDrawable that is styled here and filtered in show().
     */
    public final ScrollView scrollView;
    /**
     * Rows are appended here in call order, and show() reads the last child.
     */
    public final LinearLayout layoutContent;

    /**
     * Flag indicating if the popup has been styled
     */
    public boolean styled = false;

    /**
     * Position of the popup menu on screen
     */
    public int position = 0;
    /**
     * Padding for the root layout, read only by show(), so set it before calling show().
     */
    public int paddingTop = 0;
    /**
     * Applied together with paddingTop, with zero left and right padding.
     */
    public int paddingBottom = 0;

    /**
     * Builds the dialog once per instance; add items, then call show(). The scroll view background
     * must be a LayerDrawable, because both here and show() cast it.
     */
    public PopupMenuDialog(FragmentActivity activity) {
        this.activity = activity;

        // DialogFactory supplies the dialog. Its content view is set right after, so that the
        // lookups below find the popup views.
        this.dialog = DialogFactory.createAnimatedDialog(activity);
        dialog.setContentView(R.layout.popup_menu);

        Window window = dialog.getWindow();
        // A transparent window background leaves only the popup layout's own colors visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // PopupDismissListener gets this instance, so every dismissal path reaches it, whether a
        // tap, Back or an item click.
        dialog.setOnDismissListener(new PopupDismissListener(this));

        View parent = dialog.findViewById(R.id.layout_parent);
        this.layoutParent = parent;

        this.scrollView = (ScrollView) dialog.findViewById(R.id.scroll_view);
        this.layoutContent = (LinearLayout) dialog.findViewById(R.id.layout_content);

        ThemeStyler.styleLayerIcons(activity, (LayerDrawable) scrollView.getBackground());

        parent.setOnClickListener(new PopupCloseListener(this));
    }

    /**
     * Add a menu item with icon, title and click listener
     *
     * @param id       Drawable resource ID for the icon
     * @param title     Menu item title
     * @param listener  Click listener for the menu item
     */
    public final void addIconItem(int id, String title,
              View.OnClickListener listener) {
        // Always enabled, never bold.
        addMenuItem(id, title, false, true, listener);
    }

    public final void addItemEnabled(int id, String title, boolean enabled,
             View.OnClickListener listener) {
        // A disabled item is grayed and setEnabled(false), so its row ignores clicks.
        addMenuItem(id, title, false, enabled, listener);
    }

    /**
     * Add a non-clickable title item to the menu
     *
     * @param title The title text to display
     */
    public final void addTitle(String title) {
        // Title rows get no click listener and a hidden icon; they take their place in call order
        // among the items.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflating with a null parent means the root's XML layout params are not applied; addView
        // gives the row default params when it is appended.
        View inflatedView = (ViewGroup) inflater.inflate(R.layout.item_popup_menu_title, null);

        View layoutParent = inflatedView.findViewById(R.id.layout_parent);
        ImageView iconView = (ImageView) inflatedView.findViewById(R.id.iv_icon);
        TextView nameView = (TextView) inflatedView.findViewById(R.id.tv_name);

        // Titles use the normal list selector on their row and the theme text color, matching an
        // enabled item's name.
        ThemeStyler.styleListSelectorNormal(activity, layoutParent);
        ThemeStyler.styleTintedIcon(activity, iconView);
        ThemeStyler.styleTextColors(activity, nameView);

        iconView.setVisibility(View.GONE);

        nameView.setText(title);

        layoutContent.addView(inflatedView);
    }

    /**
     * Rows appear in the order added. An icon of 0 hides the icon view instead of loading a
     * resource.
     */
    public final void addMenuItem(int icon, String title, boolean bold, boolean enabled, View.OnClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View inflatedLayout = (ViewGroup) inflater.inflate(R.layout.item_popup_menu, null);
        View layoutParent = inflatedLayout.findViewById(R.id.layout_parent);
        ImageView iconView = (ImageView) inflatedLayout.findViewById(R.id.iv_icon);
        TextView nameView = (TextView) inflatedLayout.findViewById(R.id.tv_name);

        // Apply theme at creation time using the activity's themed context
        ThemeStyler.styleClickBackground(activity, layoutParent);
        // Here the normal list selector goes on the name view, while title rows apply it to the
        // whole row.
        ThemeStyler.styleListSelectorNormal(activity, nameView);
        // Enabled and disabled rows differ only in icon and text styling and in the setEnabled
        // call below. Both get the same click listener.
        if (enabled) {
            ThemeStyler.styleTintedIcon(activity, iconView);
            ThemeStyler.styleTextColors(activity, nameView);
        } else {
            ThemeStyler.styleGrayIcon(activity, iconView);
            ThemeStyler.styleGrayText(activity, nameView);
        }

        // A nonzero icon is loaded as a drawable resource; the styling above was applied to the
        // view before the image was set.
        if (icon != 0) {
            iconView.setImageResource(icon);
        } else {
            iconView.setVisibility(View.GONE);
        }

        // Apply the custom font in bold
        if (bold) {
            Typeface typeface = null;
            // A restricted context skips the font; a null typeface with BOLD still gives bold
            // default text.
            if (!activity.isRestricted()) {
                typeface = ResourcesCompat.getFont(activity, R.font.swissquote_regular);
            }
            nameView.setTypeface(typeface, Typeface.BOLD);
        }
        nameView.setText(title);
        inflatedLayout.setEnabled(enabled);
        // A click runs listener, then closes the popup.
        inflatedLayout.setOnClickListener(new PopupItemClickListener(this, listener));

        layoutContent.addView(inflatedLayout);
    }

    /**
     * Needs at least one item, because the row at childCount - 1 is adjusted; an empty menu fails
     * there.
     */
    public final void show() {
        layoutParent.setPadding(0, paddingTop, 0, paddingBottom);

        // Unless styled is set, the root gets the crystal color and background layers 0 to 4 are
        // filtered to transparent, so the LayerDrawable needs at least five layers.
        if (!styled) {
            int crystalColor = activity.getColor(R.color.crystal);
            layoutParent.setBackgroundColor(crystalColor);

            // Make the background layers transparent
            LayerDrawable layerDrawable = (LayerDrawable) scrollView.getBackground();
            for (int index = 0; index < 5; index++) {
                Drawable drawable = layerDrawable.getDrawable(index);
                // SRC_IN with a transparent color keeps each layer's shape but draws it fully
                // transparent.
                drawable.setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN));
            }

        }

        // The menu takes half of the screen width
        ViewGroup.LayoutParams scrollParams = scrollView.getLayoutParams();
        // Integer half of the screen width, e.g. 1080 gives 540 and 1081 also gives 540.
        scrollParams.width = ScreenUtils.getScreenWidth(activity) / 2;
        // requestLayout applies the new width, and setLayoutParams below requests a layout again
        // with the added rules.
        scrollView.requestLayout();

        // Rules add to those already on the params, so a second show() after changing position
        // keeps the old anchor rules too.
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        // 0 bottom-start, 1 center, 2 bottom-end, 3 top-start, 4 top-end, 5 bottom-center, 6
        // top-center; any other value centers.
        switch (this.position) {
            case 0:
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                break;
            case 1:
            default:
                relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                break;
            case 2:
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                break;
            case 3:
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                break;
            case 4:
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                break;
            case 5:
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case 6:
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
        }
        // Setting the same params object back makes the view lay out again with the rules added
        // above.
        scrollView.setLayoutParams(relativeLayoutParams);

        // Pull the last item's name up by one unit
        int childCount = this.layoutContent.getChildCount();
        // The last row may be a title row, which also has tv_name, so it gets the same adjustment.
        View childView = this.layoutContent.getChildAt(childCount - 1);
        View nameView = childView.findViewById(R.id.tv_name);
        // The cast needs tv_name's parent to be a RelativeLayout in both row layouts. setMargins
        // below resets the left, top and right margins to 0, replacing any from the layout.
        ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) nameView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, w9.d(activity, -1.0F));
        nameView.setLayoutParams(layoutParams);

        // Cancelable, so the back key also dismisses the popup, not just a tap on the root layout.
        this.dialog.setCancelable(true);
        this.dialog.show();
        
        int anim;
        // Animation follows position: 5 slide_up_in, 6 slide_down_in, 0 and 3 slide_left_in, 2 and
        // 4 slide_right_in, anything else zoom_enter.
        switch (position) {
            case 5:
            case 6:
                anim = position != 5 ? R.anim.slide_down_in : R.anim.slide_up_in;
                break;
            case 0:
            case 3:
            case 2:
            case 4:
                // Each ternary only chooses within its own case group, so the case labels and the
                // tests must change together.
                anim = position != 0 && position != 3 ? R.anim.slide_right_in : R.anim.slide_left_in;
                break;
            case 1:
            default:
                anim = R.anim.zoom_enter;
                break;
        }

        // The animation runs on the scroll view only, so the root layout's background appears
        // without it.
        ClickUtils.startAnimation(activity, this.scrollView, anim);
    }

}
