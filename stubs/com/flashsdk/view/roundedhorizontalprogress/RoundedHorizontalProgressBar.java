// Stand-in for com.flashsdk.view.roundedhorizontalprogress.RoundedHorizontalProgressBar (a view
// library the registry does not serve): a horizontal ProgressBar whose track and progress are
// drawn with round ends. The track takes the drawable's tint, the progress the progress tint.
package com.flashsdk.view.roundedhorizontalprogress;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

public class RoundedHorizontalProgressBar extends ProgressBar {

    public RoundedHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public RoundedHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{
                rounded(Color.LTGRAY),
                // The level set by ProgressBar scales the width, so the round end moves with it.
                new ScaleDrawable(rounded(Color.DKGRAY), Gravity.START | Gravity.CENTER_VERTICAL, 1f, -1f)});
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        setProgressDrawable(layers);
    }

    private static GradientDrawable rounded(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // Larger than any bar height: the corners come out as half circles.
        drawable.setCornerRadius(10000f);
        drawable.setColor(color);
        return drawable;
    }
}
