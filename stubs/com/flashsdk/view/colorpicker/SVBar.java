// Stand-in for com.flashsdk.view.colorpicker.SVBar (a view library the registry does not serve):
// a bar from white through the picker's colour to black, setting saturation (left half) or
// value (right half).
package com.flashsdk.view.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class SVBar extends ColorBar {

    public SVBar(Context context) {
        this(context, null);
    }

    public SVBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0.5f);
    }

    @Override
    int[] gradient(int color) {
        return new int[]{Color.WHITE, color | 0xFF000000, Color.BLACK};
    }
}
