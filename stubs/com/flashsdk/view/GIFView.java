// Stand-in for com.flashsdk.view.GIFView (a view library the registry does not serve): shows an
// image file, animating a GIF (AnimatedImageDrawable from API 28, android.graphics.Movie before).
package com.flashsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.Movie;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

public class GIFView extends ImageView {
    private Movie movie;
    private long movieStart;

    public GIFView(Context context) {
        this(context, null);
    }

    public GIFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the image file at path, animated when it is an animated GIF. */
    public void setImagePath(String path) {
        movie = null;
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                byte[] bytes = Files.readAllBytes(new File(path).toPath());
                Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes)));
                setImageDrawable(drawable);
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).start();
                }
            } catch (IOException e) {
                Log.w("GIFView", "Cannot decode " + path, e);
                setImageDrawable(null);
            }
        } else {
            setImageDrawable(null);
            movie = Movie.decodeFile(path);
            movieStart = 0;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            super.onDraw(canvas);
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration();
        movie.setTime(duration > 0 ? (int) ((now - movieStart) % duration) : 0);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (movie.width() > 0 && movie.height() > 0 && width > 0 && height > 0) {
            float scale = Math.min((float) width / movie.width(), (float) height / movie.height());
            canvas.save();
            canvas.translate(getPaddingLeft() + (width - movie.width() * scale) / 2f,
                    getPaddingTop() + (height - movie.height() * scale) / 2f);
            canvas.scale(scale, scale);
            movie.draw(canvas, 0, 0);
            canvas.restore();
        }
        if (duration > 0) {
            postInvalidateOnAnimation();
        }
    }
}
