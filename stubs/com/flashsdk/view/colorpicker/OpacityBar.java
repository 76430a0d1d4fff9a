// Stand-in for com.flashsdk.view.colorpicker.OpacityBar (a view library the registry does not
// serve): a bar from transparent (left) to opaque (right) setting the colour's alpha.
package com.flashsdk.view.colorpicker;

import android.content.Context;
import android.util.AttributeSet;

public class OpacityBar extends ColorBar {

    public OpacityBar(Context context) {
        this(context, null);
    }

    public OpacityBar(Context context, AttributeSet attrs) {
        super(context, attrs, 1f);
    }

    @Override
    int[] gradient(int color) {
        return new int[]{color & 0x00FFFFFF, color | 0xFF000000};
    }
}
