// Stand-in for com.flashsdk.view.colorpicker.ValueBar (a view library the registry does not
// serve): a bar from the picker's colour (left) to black (right) setting its value.
package com.flashsdk.view.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class ValueBar extends ColorBar {

    public ValueBar(Context context) {
        this(context, null);
    }

    public ValueBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0f);
    }

    @Override
    int[] gradient(int color) {
        return new int[]{color | 0xFF000000, Color.BLACK};
    }
}
