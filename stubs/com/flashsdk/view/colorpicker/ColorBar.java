// Part of the stand-in for the com.flashsdk.view.colorpicker bars (a view library the registry
// does not serve): the drawing and dragging that ValueBar, SVBar and OpacityBar share. A bar
// shows a gradient made from its base colour; the colour under its pointer goes to the picker.
package com.flashsdk.view.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

abstract class ColorBar extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ColorPicker picker;
    private int baseColor = Color.RED;
    /** Where the pointer is, 0 at the left end to 1 at the right end. */
    float position;

    ColorBar(Context context, AttributeSet attrs, float position) {
        super(context, attrs);
        this.density = getResources().getDisplayMetrics().density;
        this.position = position;
        haloPaint.setColor(0x80FFFFFF);
    }

    /** The gradient of the bar for its base colour, left to right, evenly spaced. */
    abstract int[] gradient(int color);

    public void setColorPicker(ColorPicker picker) {
        this.picker = picker;
    }

    /** Sets the base colour the gradient is made from; the pointer stays where it is. */
    public void setColor(int color) {
        baseColor = color;
        barPaint.setShader(null);
        invalidate();
    }

    /** The colour under the pointer. */
    int barColor() {
        int[] colors = gradient(baseColor);
        float scaled = position * (colors.length - 1);
        int index = Math.min((int) scaled, colors.length - 2);
        float fraction = scaled - index;
        int from = colors[index];
        int to = colors[index + 1];
        return Color.argb(
                Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction),
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * fraction),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * fraction),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction));
    }

    private float pointerRadius() {
        return 10f * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(Math.round(200f * density), widthMeasureSpec);
        int height = resolveSize(Math.round(2f * (pointerRadius() + 4f * density)), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        barPaint.setShader(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = pointerRadius();
        float start = radius + 4f * density;
        float end = getWidth() - start;
        float centerY = getHeight() / 2f;
        if (barPaint.getShader() == null) {
            barPaint.setShader(new LinearGradient(start, 0, end, 0, gradient(baseColor), null, Shader.TileMode.CLAMP));
        }
        float half = 2f * density;
        canvas.drawRoundRect(start, centerY - half, end, centerY + half, half, half, barPaint);
        float x = start + position * (end - start);
        canvas.drawCircle(x, centerY, radius + 3f * density, haloPaint);
        pointerPaint.setColor(barColor());
        canvas.drawCircle(x, centerY, radius, pointerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                float start = pointerRadius() + 4f * density;
                float length = getWidth() - 2f * start;
                position = length <= 0 ? 0f : Math.max(0f, Math.min(1f, (event.getX() - start) / length));
                invalidate();
                if (picker != null) {
                    picker.onBarChanged();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }
}
