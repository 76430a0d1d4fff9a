/*
 * Every method restyles the object passed in and returns nothing. The theme check and colors are
 * read on each call, so calling again after a theme change restyles the view. Methods that build a
 * GradientDrawable create a fresh one per call. styleTextState combines the selector and
 * text-color helpers.
 */
package fileops;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quadevio.sdcardfilemanager.MainActivity;
import com.quadevio.sdcardfilemanager.R;
import com.flashsdk.view.LoadingView;

import common.CommonUtils;
import androidx.core.content.res.ResourcesCompat;

/**
 * Static helpers that color views for the current theme. Most pick a light or dark resource pair
 * through CommonUtils.isLightTheme; the rest use the accent or background color.
 */
public final class ThemeStyler {

    /**
     * Plain fill with the cream pair and no corner radius, unlike styleRoundedBackground below.
     */
    public static void styleTextBackground(Activity context, TextView textView) {
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setColor(context.getColor(CommonUtils.isLightTheme(context) ? R.color.cream : R.color.cream_dark));
        textView.setBackground(bgShape);
    }

    public static void styleRoundedBackground(Context context, View view) {
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setColor(context.getColor(CommonUtils.isLightTheme(context) ? R.color.cream : R.color.cream_dark));
        // getDimensionPixelSize converts the radius dimension to whole pixels before it is
        // applied.
        bgShape.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.radius_normal));
        view.setBackground(bgShape);
    }

    public static void styleFooterBackground(Activity context, View view) {
        // The cast requires the footer resources to be layer lists; another drawable type would
        // throw ClassCastException.
        view.setBackground((LayerDrawable) ResourcesCompat.getDrawable(context.getResources(), CommonUtils.isLightTheme(context) ? R.drawable.bg_footer : R.drawable.bg_footer_dark, null));
    }

    /**
     * Header counterpart of the footer helper, accepting any Context.
     */
    public static void styleHeaderBackground(Context context, View view) {
        view.setBackground((LayerDrawable) ResourcesCompat.getDrawable(context.getResources(), CommonUtils.isLightTheme(context) ? R.drawable.bg_header : R.drawable.bg_header_dark, null));
    }

    public static void styleBorderBackground(Activity context, View view) {
        view.setBackgroundColor(context.getColor(CommonUtils.isLightTheme(context) ? R.color.border : R.color.border_dark));
    }

    /**
     * Outline only: the stroke uses the accent color and the given width in pixels. No fill is
     * set, so the inside stays transparent.
     */
    public static void styleStrokeLayout(MainActivity activity, RelativeLayout relativeLayout, int borderWidth) {
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setStroke(borderWidth, CommonUtils.getAccentColor(activity));
        bgShape.setCornerRadius(activity.getResources().getDimensionPixelSize(R.dimen.radius_normal));
        relativeLayout.setBackground(bgShape);
    }

    public static void styleEditText(Activity context, EditText editText) {
        // Background, text and hint all follow the same theme check, which is evaluated three
        // times.
        editText.setBackground((LayerDrawable) ResourcesCompat.getDrawable(context.getResources(), CommonUtils.isLightTheme(context) ? R.drawable.bg_edittext : R.drawable.bg_edittext_dark, null));
        editText.setTextColor(context.getColor(CommonUtils.isLightTheme(context) ? R.color.text : R.color.text_dark));
        editText.setHintTextColor(context.getColor(CommonUtils.isLightTheme(context) ? R.color.gray : R.color.gray_dark));
    }

    public static void styleTintedIcon(Activity context, ImageView view) {
        // SRC_IN keeps the icon's shape and replaces its color. Alpha is set back to fully opaque,
        // undoing any dimming applied elsewhere.
        view.setColorFilter(context.getColor(CommonUtils.isLightTheme(context) ? R.color.text : R.color.text_dark), PorterDuff.Mode.SRC_IN);
        view.setAlpha(1f);
    }

    public static void styleBorderIcon(Context context, ImageView view) {
        // Unlike styleTintedIcon and styleAccentIcon, this does not reset alpha.
        view.setColorFilter(context.getColor(CommonUtils.isLightTheme(context) ? R.color.border : R.color.border_dark), PorterDuff.Mode.SRC_IN);
    }

    public static void styleGrayIcon(Activity context, ImageView view) {
        view.setColorFilter(context.getColor(CommonUtils.isLightTheme(context) ? R.color.gray : R.color.gray_dark), PorterDuff.Mode.SRC_IN);
    }

    public static void styleSeekBar(Activity activity, SeekBar seekBar) {
        // The whole progress drawable is first tinted with the dark border color, then the
        // progress part gets the accent through the tint list. The rest stays dark border in
        // either theme.
        seekBar.getThumb().setColorFilter(CommonUtils.getAccentColor(activity), PorterDuff.Mode.SRC_IN);
        seekBar.getProgressDrawable().setTint(activity.getColor(R.color.border_dark));
        seekBar.setProgressTintList(ColorStateList.valueOf(CommonUtils.getAccentColor(activity)));
    }

    public static void styleTextColors(Context context, TextView textView) {
        textView.setTextColor(context.getColor(CommonUtils.isLightTheme(context) ? R.color.text : R.color.text_dark));
        textView.setHintTextColor(context.getResources().getColor(CommonUtils.isLightTheme(context) ? R.color.gray : R.color.gray_dark));
    }

    public static void styleBackgroundColor(Activity context, View view) {
        view.setBackgroundColor(CommonUtils.getBackgroundColor(context));
    }

    public static void styleClickBackground(Activity activity, View view) {
        view.setBackgroundResource(CommonUtils.isLightTheme(activity) ? R.drawable.bg_click : R.drawable.bg_click_dark);
    }

    /**
     * Rounded fill with a caller-supplied color int, not a resource id.
     */
    public static void styleGroupBackground(MainActivity activity, ViewGroup viewGroup, int bgColor) {
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setColor(bgColor);
        bgShape.setCornerRadius(activity.getResources().getDimensionPixelSize(R.dimen.radius_normal));
        viewGroup.setBackground(bgShape);
    }

    public static void styleListSelector(Context context, View view) {
        // Selected-state background. styleTextState switches between this and the _normal variant
        // below.
        view.setBackgroundResource(CommonUtils.isLightTheme(context) ? R.drawable.bg_list_selector : R.drawable.bg_list_selector_dark);
    }

    public static void styleListSelectorNormal(Activity context, View view) {
        view.setBackgroundResource(CommonUtils.isLightTheme(context) ? R.drawable.bg_list_selector_normal : R.drawable.bg_list_selector_dark_normal);
    }

    /**
     * Needs at least six layers. Layers 0 to 4 are tinted only in the dark theme, with black whose
     * alpha falls by 0x11 per layer, from 0x99 down to 0x55. Layer 5 is tinted with the background
     * color in both themes.
     */
    public static void styleLayerIcons(Activity context, LayerDrawable iconLayer) {
        // Dark theme: tint the first five layers with decreasing opacity
        if (!CommonUtils.isLightTheme(context)) {
            iconLayer.getDrawable(0).setColorFilter(new PorterDuffColorFilter(Color.parseColor("#99000000"), PorterDuff.Mode.SRC_IN));
            iconLayer.getDrawable(1).setColorFilter(new PorterDuffColorFilter(Color.parseColor("#88000000"), PorterDuff.Mode.SRC_IN));
            iconLayer.getDrawable(2).setColorFilter(new PorterDuffColorFilter(Color.parseColor("#77000000"), PorterDuff.Mode.SRC_IN));
            iconLayer.getDrawable(3).setColorFilter(new PorterDuffColorFilter(Color.parseColor("#66000000"), PorterDuff.Mode.SRC_IN));
            iconLayer.getDrawable(4).setColorFilter(new PorterDuffColorFilter(Color.parseColor("#55000000"), PorterDuff.Mode.SRC_IN));
        }
        iconLayer.getDrawable(5).setColorFilter(new PorterDuffColorFilter(CommonUtils.getBackgroundColor(context), PorterDuff.Mode.SRC_IN));
    }

    public static void styleButton(Activity context, Button button) {
        GradientDrawable bgShape;
        // On Android Q and later, a fresh rounded drawable with padding is built. Earlier versions
        // load bg_button_fill and only recolor it, so padding and radius come from that resource,
        // which must be a shape drawable for the cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            bgShape = new GradientDrawable();
            bgShape.setColor(CommonUtils.getAccentColor(context));
            int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_normal);
            bgShape.setPadding(padding, padding, padding, padding);
            bgShape.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.radius_normal));
        } else {
            bgShape = (GradientDrawable) context.getResources().getDrawable(R.drawable.bg_button_fill);
            bgShape.setColor(CommonUtils.getAccentColor(context));
        }
        button.setBackground(bgShape);
        // Text is white in every theme, so the accent color has to contrast with white.
        button.setTextColor(Color.WHITE);
    }

    public static void styleAccentIcon(Context context, ImageView view) {
        view.setColorFilter(CommonUtils.getAccentColor(context), PorterDuff.Mode.SRC_IN);
        view.setAlpha(1f);
    }

    /**
     * The loading stroke follows the accent color only, with no theme check.
     */
    public static void styleLoadingStroke(Activity context, LoadingView loadingView) {
        loadingView.setStrokeColor(CommonUtils.getAccentColor(context));
    }

    /**
     * Selected gives the selector background with normal text colors; unselected gives the plain
     * selector with gray text and hint.
     */
    public static void styleTextState(Activity context, TextView textView, boolean selected) {
        if (selected) {
            styleListSelector(context, textView);
            styleTextColors(context, textView);
        } else {
            styleListSelectorNormal(context, textView);
            styleGrayText(context, textView);
        }
    }

    public static void styleAccentText(Context context, TextView textView) {
        textView.setTextColor(CommonUtils.getAccentColor(context));
        // Only the text takes the accent; the hint still follows the gray theme pair.
        textView.setHintTextColor(context.getResources().getColor(CommonUtils.isLightTheme(context) ? R.color.gray : R.color.gray_dark));
    }

    public static void styleGrayText(Context context, TextView textView) {
        // Text and hint get the same gray, so they cannot be told apart by color.
        textView.setTextColor(context.getResources().getColor(CommonUtils.isLightTheme(context) ? R.color.gray : R.color.gray_dark));
        textView.setHintTextColor(context.getResources().getColor(CommonUtils.isLightTheme(context) ? R.color.gray : R.color.gray_dark));
    }
}
