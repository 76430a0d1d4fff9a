// Stand-in for com.flashsdk.view.colorpicker.ColorPicker (a view library the registry does not
// serve): a hue ring with a pointer around a centre whose left half shows the old colour and
// right half the new one. Linked bars (svBar or valueBar, then opacityBar) refine the hue
// picked on the ring; getColor() answers the new colour.
package com.flashsdk.view.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPicker extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private static final int[] HUES = {0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};

    /** The fully saturated colour under the ring's pointer. */
    public int color = Color.RED;
    public ValueBar valueBar;
    public SVBar svBar;
    public OpacityBar opacityBar;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint oldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint newPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF centerOval = new RectF();
    private final float density;
    private float hue;
    private int oldCenterColor = Color.RED;
    private int newCenterColor = Color.RED;
    private OnColorChangedListener listener;
    private boolean dragging;

    public ColorPicker(Context context) {
        this(context, null);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(10f * density);
        haloPaint.setColor(0x80FFFFFF);
    }

    /** Moves the ring and the linked bars to color and makes it the new colour. */
    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        this.color = Color.HSVToColor(new float[]{hue, 1f, 1f});
        if (svBar != null) {
            svBar.position = hsv[1] < hsv[2] ? hsv[1] / 2f : 0.5f + (1f - hsv[2]) / 2f;
        }
        if (valueBar != null) {
            valueBar.position = 1f - hsv[2];
        }
        if (opacityBar != null) {
            opacityBar.position = Color.alpha(color) / 255f;
        }
        updateBars();
        setNewCenterColor(color);
        invalidate();
    }

    /** The new colour. */
    public int getColor() {
        return newCenterColor;
    }

    public void setOldCenterColor(int color) {
        oldCenterColor = color;
        invalidate();
    }

    public void setNewCenterColor(int color) {
        newCenterColor = color;
        if (listener != null) {
            listener.onColorChanged(color);
        }
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /** A linked bar's pointer moved. */
    void onBarChanged() {
        setNewCenterColor(updateBars());
    }

    /** Hands the colour down the linked bars and answers what comes out of the last one. */
    private int updateBars() {
        int result = color;
        if (svBar != null) {
            svBar.setColor(result);
            result = svBar.barColor();
        }
        if (valueBar != null) {
            valueBar.setColor(result);
            result = valueBar.barColor();
        }
        if (opacityBar != null) {
            opacityBar.setColor(result);
            result = opacityBar.barColor();
        }
        return result;
    }

    private float pointerRadius() {
        return 14f * density;
    }

    private float ringRadius() {
        return Math.min(getWidth(), getHeight()) / 2f - pointerRadius() - 3f * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = Math.round(260f * density);
        int width = resolveSize(preferred, widthMeasureSpec);
        int height = resolveSize(preferred, heightMeasureSpec);
        int size = Math.min(width, height);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = height;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = width;
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ringPaint.setShader(new SweepGradient(w / 2f, h / 2f, HUES, null));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float ring = ringRadius();
        if (ring <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, ring, ringPaint);
        double angle = Math.toRadians(hue);
        float px = cx + (float) (ring * Math.cos(angle));
        float py = cy + (float) (ring * Math.sin(angle));
        canvas.drawCircle(px, py, pointerRadius() + 3f * density, haloPaint);
        pointerPaint.setColor(color);
        canvas.drawCircle(px, py, pointerRadius(), pointerPaint);
        float center = ring * 0.45f;
        centerOval.set(cx - center, cy - center, cx + center, cy + center);
        oldPaint.setColor(oldCenterColor);
        newPaint.setColor(newCenterColor);
        canvas.drawArc(centerOval, 90f, 180f, true, oldPaint);
        canvas.drawArc(centerOval, 270f, 180f, true, newPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float distance = (float) Math.hypot(dx, dy);
                float ring = ringRadius();
                dragging = isEnabled() && Math.abs(distance - ring) <= pointerRadius() * 1.5f;
                if (!dragging) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360d) % 360d);
                    color = Color.HSVToColor(new float[]{hue, 1f, 1f});
                    setNewCenterColor(updateBars());
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                dragging = false;
                return true;
            default:
                return dragging;
        }
    }
}
